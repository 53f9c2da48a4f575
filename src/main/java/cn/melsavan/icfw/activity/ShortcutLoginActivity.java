/*
 * Drives a login screen that signs in with a phone number and an SMS code. onCreate builds the
 * LoginPresenter, which hands itself back through setPresenter, then wires the code button, the
 * login button and the agreement link to onClick. The code button, after a 1500 ms debounce and a
 * phone check, opens a CaptchaDialog; its confirm button posts a send-code request, and a "100"
 * result starts a countdown on the button. The login button passes the phone and SMS code to the
 * presenter, and the view methods further down are the callbacks it can use for progress, errors,
 * stored data and navigation. The agreement link fetches page paths from the server and opens the
 * matching one in a web activity.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.dialog.CaptchaDialog;
import cn.melsavan.icfw.domain.HtmlPathData;
import cn.melsavan.icfw.domain.request.userSetting.AboutRequest;
import cn.melsavan.icfw.domain.request.userSetting.SendValidateCodeRequest;
import cn.melsavan.icfw.domain.response.AboutResponse;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.domain.response.QuickLoginResponse;
import cn.melsavan.icfw.domain.response.SendValidateCodeResponse;
import cn.melsavan.icfw.userSetting.UserSettingContract;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;
import cn.melsavan.icfw.userSetting.dataSource.localData.UserSettingLocalDataSource;
import cn.melsavan.icfw.userSetting.dataSource.remoteData.UserSettingRemoteDataSource;
import cn.melsavan.icfw.userSetting.presenter.LoginPresenter;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.MaxTextWatcher;
import cn.melsavan.icfw.utils.MyCountTimer;
import cn.melsavan.icfw.utils.ToastUtil;

import entity.TagData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

import com.google.gson.JsonParseException;

import utils.LogUtils;

public class ShortcutLoginActivity extends BaseActivity implements View.OnClickListener, UserSettingContract.UserSettingView {
    /**
     * Minimum gap in milliseconds between accepted taps on the code button, compared against
     * lastClickTime in onClick.
     */
    private final int SYSTEM_DELAY_TIME = 1500;
    /**
     * Time of the previous tap on the code button; it is updated on every tap, accepted or not, so
     * taps at 0, 1000 and 2000 ms accept only the first, since each later gap is 1000 ms.
     */
    private long lastClickTime = 0;

    private TextView loginBtn;
    private TextView sendSmsBtn;
    private TextView userAgreement;
    private EditText accountMobileET;
    private EditText smsCheckcodeET;
    /**
     * Latest send-code response; querySmsCheckcode resets it to null before each request so that
     * onFinish can tell whether this request succeeded.
     */
    private SendValidateCodeResponse mSendValidateCodeResponse;
    private QuickLoginResponse mQuickLoginResponse;
    private String htmlUrlString;
    /**
     * The open captcha dialog, or null; both of its buttons clear this field, so the next accepted
     * tap builds a fresh dialog bound to the phone number typed at that moment.
     */
    private CaptchaDialog captchaDialog;
    /**
     * Assigned only in setPresenter; register and saveFunctionAndJumpToMain call through it.
     */
    private UserSettingContract.ILoginPresenter userSettingPresenter;
    String TAG = ShortcutLoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcut_login_activity);
        // The presenter registers itself through setPresenter
        new LoginPresenter(
                UserSettingRepository.getInstance(UserSettingRemoteDataSource.getInstance(), UserSettingLocalDataSource.getInstance()),this
        );
        setTitle(mContext.getString(R.string.ShortcutLoginActivity_title));
        setLeftBack();
        sendSmsBtn = (TextView) $(R.id.Verification_code);
        sendSmsBtn.setOnClickListener(this);
        accountMobileET = (EditText) $(R.id.et_login_userName);
        smsCheckcodeET = (EditText) $(R.id.et_login_userPwd);
        // The watcher gets a limit of 11 and the message it shows for the phone field.
        accountMobileET.addTextChangedListener(new MaxTextWatcher(mContext, 11, accountMobileET, "手机号码最多11位"));
        loginBtn = (TextView) $(R.id.LoginBtn);
        loginBtn.setOnClickListener(this);
        userAgreement = (TextView) $(R.id.userAgreement);
        userAgreement.setOnClickListener(this);
        // The progress dialog must exist before any request callback shows or cancels it; every
        // use still checks it for null.
        initProgress();
    }

    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        // Not cancelable, so the user cannot dismiss it while a request is in flight; the cancel
        // call below leaves it hidden until a request shows it.
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LoginBtn:
                // Only emptiness is checked here, not the phone format that the code-button path
                // checks.
                if (checkEditText()) {
                    register();
                }
                break;
            case R.id.Verification_code:
                long curClickTime = System.currentTimeMillis();
                // Debounce: a tap within 1500 ms of the previous tap does nothing, yet still moves
                // lastClickTime forward.
                if ((curClickTime - lastClickTime) >= SYSTEM_DELAY_TIME) {
                    if (accountMobileET.getText().toString().trim().equals("")) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));
                    } else if (!CheckInputUtil.checkPhoneNumber(accountMobileET.getText().toString())) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.phoneNumberError));
                    } else {
                        // A dialog that already exists is reused with its old uid; the uid is set
                        // only when the dialog is created.
                        if (captchaDialog == null) {
                            captchaDialog = new CaptchaDialog();
                            captchaDialog.setUid(accountMobileET.getText().toString());
                        }
                        captchaDialog.setCanceledOnTouchOutside(false);
                        captchaDialog.setTitleString("请输入验证码");
                        captchaDialog.setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShortcutLoginActivity.this.captchaDialog.dismiss();
                                ShortcutLoginActivity.this.captchaDialog = null;
                            }
                        });
                        captchaDialog.setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String captchaCode = ShortcutLoginActivity.this.captchaDialog.getCaptchaCodeEditText();
                                // The image code must be exactly 4 characters; otherwise a toast
                                // appears and the dialog stays open for another try.
                                if (TextUtils.isEmpty(captchaCode) || captchaCode.length() != 4) {
                                    ToastUtil.showToast(ShortcutLoginActivity.this, getString(R.string.captchaHint));
                                } else {
                                    // The uid sent is the phone number captured when the dialog
                                    // was created, while querySmsCheckcode reads the phone number
                                    // again from the field.
                                    querySmsCheckcode(ShortcutLoginActivity.this.captchaDialog.getUid(), captchaCode);
                                    ShortcutLoginActivity.this.captchaDialog.dismiss();
                                    ShortcutLoginActivity.this.captchaDialog = null;
                                }
                            }
                        });
                        captchaDialog.show(getFragmentManager(), "captchaDialog");
                    }
                }
                lastClickTime = curClickTime;
                break;

            case R.id.userAgreement:
                // Action 1 selects the server page whose type is "1".
                WebHtmlUrl(1, getString(R.string.serviceitem));
                break;
            default:
                break;
        }
    }

    private boolean checkEditText() {
        // The phone is trimmed but the SMS code is not, so a code of only spaces passes this
        // check.
        if (accountMobileET.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));

        } else if (smsCheckcodeET.getText().toString().equals("")) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.messege_code_input_warning));
        } else {
            return true;
        }
        return false;
    }

    void querySmsCheckcode(String uid, String captchaCode) {
        // The button stays disabled during the request; onSuccess or onFinish enables it again
        // unless the result code is "100", in which case the countdown timer takes over the
        // button.
        sendSmsBtn.setEnabled(false);
        SendValidateCodeRequest mSendValidateCodeRequest = new SendValidateCodeRequest();
        mSendValidateCodeRequest.setPhoneNumber(accountMobileET.getText().toString());
        mSendValidateCodeRequest.setUid(uid);
        mSendValidateCodeRequest.setCaptcha(captchaCode);
        // Type "4" and an empty user id are sent unchanged with every send-code request from this
        // screen.
        mSendValidateCodeRequest.setUserId("");
        mSendValidateCodeRequest.setType("4");
        String requestStr = ProjectionApplication.getGson().toJson(mSendValidateCodeRequest);
        LogUtils.d(TAG, "请求验证码 提交的字符串=" + requestStr);
        // Cleared so that a "100" response from an earlier request cannot keep the button disabled
        // after this one fails.
        mSendValidateCodeResponse = null;
        LmkjHttpUtil.post(mSendValidateCodeRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // An HTML reply or unparseable JSON leaves the field null, which also brings the
                // button back.
                if (mSendValidateCodeResponse == null || !"100".equals(mSendValidateCodeResponse.getResultCode())) {
                    sendSmsBtn.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The body is checked for an HTML page before any JSON parsing, and such a page is
                // reported as a server error.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    try {
                        mSendValidateCodeResponse = ProjectionApplication.getGson().fromJson(content, SendValidateCodeResponse.class);
                    } catch (JsonParseException e) {
                        mSendValidateCodeResponse = null;
                    }
                    if (mSendValidateCodeResponse != null && mSendValidateCodeResponse.getResultCode() != null) {
                        if ("100".equals(mSendValidateCodeResponse.getResultCode())) {
                            // On success, focus moves to the SMS code field so the user can type
                            // the code that was sent.
                            smsCheckcodeET.requestFocus();
                            // The timer receives the button and two ARGB color values.
                            MyCountTimer timeCount = new MyCountTimer(sendSmsBtn, 0xFFF30008, 0xFF969696);
                            timeCount.start();
                        } else {
                            sendSmsBtn.setEnabled(true);
                            ErrorPrompt.showErrorPrompt(mSendValidateCodeResponse.getResultCode(), mSendValidateCodeResponse.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }
                }
            }
        });
    }

    void register() {
        userSettingPresenter.quickLogin(accountMobileET.getText().toString(), "",smsCheckcodeET.getText().toString());
    }

    /**
     * Posts an AboutRequest with the current user id, shows the progress dialog while it runs, and
     * opens each server page whose type equals the given action.
     */
    void WebHtmlUrl(final int action, final String titleString) {
        AboutRequest aboutCarRequest = new AboutRequest();
        aboutCarRequest.setUserId(pApplication.getAccountData().getUserId());
        LmkjHttpUtil.post(aboutCarRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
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
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    AboutResponse aboutResponse = ProjectionApplication.getGson().fromJson(content, AboutResponse.class);
                    if (aboutResponse != null && aboutResponse.getResultCode() != null) {
                        if ("100".equals(aboutResponse.getResultCode())) {
                            for (int i = 0; i < aboutResponse.getHtmlPaths().size(); i++) {
                                HtmlPathData data = aboutResponse.getHtmlPaths().get(i);
                                // The type is compared as text, so action 1 matches "1"; each
                                // matching entry with a non-null path starts a web activity at
                                // DOWNLOAD_URL plus that path, titled with titleString.
                                if (data.getType().equals(action + "")) {
                                    htmlUrlString = data.getPath();
                                    if (htmlUrlString != null) {
                                        Intent intent = new Intent(mContext, HelpOnlineWebActivity.class);
                                        intent.putExtra("title", titleString);
                                        intent.putExtra("url", Common.DOWNLOAD_URL + htmlUrlString);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            // A result code other than "100" is passed with its error message to
                            // ErrorPrompt.
                            ErrorPrompt.showErrorPrompt(aboutResponse.getResultCode(), aboutResponse.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.sendRequestSuccess));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs before the activity is destroyed keeps their windows from
        // outliving it.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // A null presenter is ignored and any earlier one is kept; a non-null one is cast to
        // LoginPresenter.
        if (presenter != null) {
            userSettingPresenter = (LoginPresenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.setMessage(mContext.getString(R.string.submitIng));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void switchToMainActivity() {

    }

    @Override
    public void toPersonalSettingActivity() {

    }

    @Override
    public void saveFunctionAndJumpToMain(ListServiceResponse response, boolean toMain) {
        // Result code "100" means success; the service lists are saved only when member services
        // are present, and navigation then happens either way.
        if ("100".equals(response.getResultCode())) {
            if (response != null && response.getMemberServices() != null) {
                userSettingPresenter.saveFunctionList(response.getMemberServices(), response.getRecommendServices(), response.getInvalidServices());
            }
            if (toMain) {
                Intent intent = new Intent(mContext, MainActivity.class);
                // Clearing the task removes this login screen from the back stack, so Back cannot
                // return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // With toMain false, personal settings opens on top of the main screen, so Back
                // from settings lands on main.
                startActivity(new Intent(mContext, PersonalSettingActivity.class));
                finish();
            }
        } else {
            // Any other result code is passed with its error message to ErrorPrompt, and the user
            // stays on this screen.
            ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
        }
    }

    @Override
    public void onLoginSuccess() {
        // Stores the trimmed phone number as the saved account.
        pApplication.getDataPreferences().setUserAccount(accountMobileET.getText().toString().trim());
    }

    @Override
    public void showErrorMessage(String resultCode, String errorMessage) {
        // Errors reported through the presenter use the same prompt as this screen's own requests.
        ErrorPrompt.showErrorPrompt(resultCode, errorMessage);
    }

    @Override
    public void updateCommunityTags(List<TagData> tags) {
        // The tags are stored as one JSON string, and only while the activity is not finishing.
        if (!isFinishing()){
            ShopIdUtils.putShopTags(this,ProjectionApplication.getGson().toJson(tags));
        }
    }
}
