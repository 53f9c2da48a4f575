/*
 * Provides account/password login. Delete icons appear beside each field while it holds text.
 * validateKey gates the login button; userLogin then hands the input to the presenter. The
 * presenter reports back through the view callbacks. onLoginSuccess saves the account and
 * password. saveFunctionAndJumpToMain stores the service lists and restarts the task at
 * MainActivity, with PersonalSettingActivity on top when toMain is false. WebHtmlUrl fetches the
 * help-page paths separately over HTTP to open the user agreement. One progress dialog, built in
 * initProgress, serves both the login and agreement requests.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.domain.HtmlPathData;
import cn.melsavan.icfw.domain.request.userSetting.AboutRequest;
import cn.melsavan.icfw.domain.response.AboutResponse;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.userSetting.UserSettingContract;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;
import cn.melsavan.icfw.userSetting.dataSource.localData.UserSettingLocalDataSource;
import cn.melsavan.icfw.userSetting.dataSource.remoteData.UserSettingRemoteDataSource;
import cn.melsavan.icfw.userSetting.presenter.LoginPresenter;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import entity.TagData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

import utils.LogUtils;

public class Login extends BaseActivity implements UserSettingContract.UserSettingView  {
    private final String TAG = Login.class.getSimpleName();

    private EditText userNameEt;// 用户名
    private EditText userPwdEt;
    private Button loginBtn;
    private TextView registerTV;
    private TextView forgetPwdTV;

    private ImageView et_login_userName_delete;
    private ImageView et_login_userPwd_delete;

    /**
     * Assigned only in setPresenter; userLogin and saveFunctionAndJumpToMain both use this field.
     */
    private UserSettingContract.ILoginPresenter userSettingPresenter;
   private String htmlUrlString ;
    private TextView userAgreement;


    /**
     * Hides the soft keyboard using the window token of the given field.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        // The constructed presenter is not stored here; this class receives it only through
        // setPresenter.
        new LoginPresenter(UserSettingRepository.getInstance(
                UserSettingRemoteDataSource.getInstance(),
                UserSettingLocalDataSource.getInstance()),this);
        // Prefills the last saved account and always starts with an empty password.
        userNameEt.setText(pApplication.getDataPreferences().getUserAccount());
        userPwdEt.setText("");

        initProgress();
    }

    private void initProgress() {
        // The same dialog is reused by showLoadingDialog and WebHtmlUrl, each of which sets its
        // own message before showing it. It is not cancelable, so only code can close it.
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    private void initView() {
        setTitle(mContext.getString(R.string.Login_title));
        setLeftBack();

        userNameEt = $(R.id.et_login_userName);
        et_login_userName_delete = $(R.id.et_login_userName_delete);
        // Gives the account field focus when the screen opens.
        userNameEt.requestFocus();
        et_login_userName_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameEt.setText("");
            }
        });
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the account field holds text.
                if (editable.toString().length() != 0) {
                    et_login_userName_delete.setVisibility(View.VISIBLE);
                } else {
                    et_login_userName_delete.setVisibility(View.GONE);
                }
            }
        });

        userPwdEt = $(R.id.et_login_userPwd);
        et_login_userPwd_delete = $(R.id.et_login_userPwd_delete);
        et_login_userPwd_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPwdEt.setText("");
            }
        });
        userPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the password field's clear icon.
                if (editable.toString().length() != 0) {
                    et_login_userPwd_delete.setVisibility(View.VISIBLE);
                } else {
                    et_login_userPwd_delete.setVisibility(View.GONE);
                }
            }
        });


        loginBtn = $(R.id.LoginBtn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is sent only when validateKey passes; that method has already shown a
                // toast for any failure.
                if (validateKey()) {
                    userLogin();
                }
            }
        });
        registerTV = $(R.id.register_user);
        registerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("Login","注册");
                // The register link opens ShortcutLoginActivity rather than a separate
                // registration form.
                Intent intent=new Intent(mContext,ShortcutLoginActivity.class);
                startActivity(intent);
            }
        });
        forgetPwdTV = $(R.id.forgetpwd);
        forgetPwdTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("Login","忘记密码");
                Intent intent=new Intent(mContext,GetPasswordActivity.class);
                startActivity(intent);
            }
        });
        userAgreement=$(R.id.userAgreement);
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action 1 selects the help path whose type is "1"; the string is used as the page
                // title.
                WebHtmlUrl(1,getString(R.string.serviceitem));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 30 with result code 1 shows the register-success toast. When data is null
        // nothing runs, not even super.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 30:
                    if (resultCode == 1) {
                        ToastUtil.showToast(mContext,mContext.getString(R.string.registerSuccess));
                    }
                    break;
            }
        }

    }

    private void userLogin() {
        String userAccount = userNameEt.getText().toString();
        String userPwd = userPwdEt.getText().toString();
        // The first argument is passed as an empty string.
        userSettingPresenter.login("",userAccount,userPwd);
    }
    /**
     * 验证用户名和密码是否符合规格
     ****/
    private boolean validateKey() {
        // Checks run in order, and only the first failure shows a toast. Example: account abc
        // fails the 4-character minimum before the password is looked at.
        boolean isPass=true;

        if(userNameEt.getText().toString().trim().length()<4)
        {
            ToastUtil.showToast(mContext, mContext.getString(R.string.account_format_warning));
            isPass=false;
        }
        else if(!CheckInputUtil.validateKey(userNameEt.getText().toString().trim()))
        {
            ToastUtil.showToast(mContext, mContext.getString(R.string.account_format_warning));
            isPass=false;
        }
        else if(userPwdEt.getText().toString().trim().length()<6)
        {
            ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_six_less_warning));
            isPass=false;
        }
        else if(userPwdEt.getText().toString().trim().length()>20)
        {
            ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_twenty_greater_warning));
            isPass=false;
        }
        else if(!CheckInputUtil.validatePassword(userPwdEt.getText().toString().trim()))
        {
            ToastUtil.showToast(mContext, mContext.getString(R.string.password_format_warning));
            isPass=false;
        }

        return isPass;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so it does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts an AboutRequest with the current user id. For each returned help path whose type
     * equals action, it opens HelpOnlineWebActivity with titleString and the full URL.
     */
    void WebHtmlUrl(final int action, final String titleString)
    {
        AboutRequest aboutCarRequest = new AboutRequest();
        aboutCarRequest.setUserId(pApplication.getAccountData().getUserId());
        // requestStr is only logged; post receives the request object itself.
        String requestStr= ProjectionApplication.getGson().toJson(aboutCarRequest) ;
        LogUtils.e("","提交的字符串="+requestStr);
        LmkjHttpUtil.post(aboutCarRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // Shows the shared dialog with the submitting message; onFinish cancels it after
                // the request ends.
                if (mProgDialog != null) {
                    mProgDialog.setMessage(mContext.getString(R.string.submitIng));
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A body containing an HTML doctype is treated as a service error instead of being
                // parsed as JSON.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    AboutResponse aboutResponse = ProjectionApplication.getGson().fromJson(content,AboutResponse.class);
                    if ("100".equals(aboutResponse.getResultCode())) {
                        // Every matching path launches its own web activity, so two entries of the
                        // same type open two pages.
                        for (int i = 0; i < aboutResponse.getHtmlPaths().size(); i++) {
                            HtmlPathData  mwebHtmlUrl=aboutResponse.getHtmlPaths().get(i);
                            if(mwebHtmlUrl.getType().equals(action+""))
                            {
                                htmlUrlString=mwebHtmlUrl.getPath();
                                if(htmlUrlString != null){
                                    Intent intent = new Intent(mContext, HelpOnlineWebActivity.class);
                                       intent.putExtra("title",titleString);
                                       // The page URL is Common.DOWNLOAD_URL followed by the
                                       // returned relative path.
                                       intent.putExtra("url", Common.DOWNLOAD_URL +htmlUrlString);
                                       startActivity(intent);
                                   }
                            }
                        }
                    } else {
                        // Any result code other than "100" goes to ErrorPrompt with the server's
                        // message.
                        ErrorPrompt.showErrorPrompt( aboutResponse.getResultCode(),  aboutResponse.getErrorMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its activity's
        // window.
        if (mProgDialog!=null)mProgDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void setPresenter(String tag,BasePresenter presenter) {
        if (presenter != null){
            // The cast means any presenter that is not a LoginPresenter throws ClassCastException.
            userSettingPresenter= (LoginPresenter) presenter;
        }
    }
    @Override
    public void showLoadingDialog() {
        if(mProgDialog!=null) {
            // Sets the login-in-progress message before showing the shared dialog.
            mProgDialog.setMessage(mContext.getString(R.string.Is_landing));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if(mProgDialog!=null) mProgDialog.cancel();
    }

    @Override
    public void onLoginSuccess() {//登录成功
        //登录成功将用户名密码保存
        Login.closeKeybord(userPwdEt, mContext);
        // The raw field texts are saved without trimming, so they may differ from the trimmed
        // values that validateKey checked.
        pApplication.getDataPreferences().setUserAccount(userNameEt.getText().toString());
        pApplication.getDataPreferences().setUserPwd(userPwdEt.getText().toString());
    }

    @Override
    public void saveFunctionAndJumpToMain(ListServiceResponse listServiceResponse, boolean toMain) {
        // A null response or a null result code shows the generic service error toast.
        if (listServiceResponse != null && listServiceResponse.getResultCode() != null) {
            if ("100".equals(listServiceResponse.getResultCode())) {
                // The function lists are saved only when member services are present; navigation
                // happens either way on a "100" result.
                if (listServiceResponse.getMemberServices() != null) {

                    userSettingPresenter.saveFunctionList(listServiceResponse.getMemberServices(),
                            listServiceResponse.getRecommendServices(),listServiceResponse.getInvalidServices());
                }
                Intent intent = new Intent(mContext,MainActivity.class);
                // NEW_TASK with CLEAR_TASK makes MainActivity the only activity in the task; when
                // toMain is false, PersonalSettingActivity is then started on top of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if(!toMain){
                    startActivity(new Intent(mContext,PersonalSettingActivity.class));
                }
            } else {
                ErrorPrompt.showErrorPrompt(listServiceResponse.getResultCode(), listServiceResponse.getErrorMessage());
            }
        }else {
            ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
        }
    }

    @Override
    public void switchToMainActivity() {

    }

    @Override
    public void toPersonalSettingActivity() {

    }

    @Override
    public void showErrorMessage(String resultCode, String errorMessage) {
        ErrorPrompt.showErrorPrompt( resultCode, errorMessage);
    }

    @Override
    public void updateCommunityTags(List<TagData> tags) {
        // Tags are not saved once the activity is finishing.
        if (!isFinishing()){
            ShopIdUtils.putShopTags(this,ProjectionApplication.getGson().toJson(tags));
        }
    }

}
