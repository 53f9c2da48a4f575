/*
 * Lets the user set a nickname and password, checks them locally, then posts an update request. On
 * success it goes either to the main screen or to the car-adding screen. Both buttons run the same
 * updateUserInfo path, and the integer passed in only decides where the success callback goes. The
 * current account from the user service supplies the user name and mobile sent with the request.
 * It is read again in the callback to choose which account name is saved to preferences.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.userSetting.UpdateUserRequest;
import cn.melsavan.icfw.domain.response.UpdateUserInfoResponse;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.EmojiUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LogUtils;

@Route(path = "/app/PersonalSettingActivity")
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Navigation targets passed from onClick to updateUserInfo and compared in the success
     * callback; 0 opens MainActivity and any other value opens CarInfoEditActivity.
     */
    private final int ToMainView = 0;
    private final int ToAddCarView = 1;
    EditText usrNameEdit;
    EditText userPassword;
    EditText userConfirmPassword;
    TextView loginBtn;
    TextView addCarBtn;
    private String TAG = PersonalSettingActivity.class.getSimpleName();
    String userID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personinfo_setting_activity);

        initView();
    }

    void initView() {
        usrNameEdit = $(R.id.et_login_userName);
        userPassword = $(R.id.et_login_userPwd);
        userConfirmPassword = $(R.id.et_login_confirmPassword);
        loginBtn = $(R.id.LoginBtn);
        addCarBtn = $(R.id.addCar);
        loginBtn.setOnClickListener(this);
        addCarBtn.setOnClickListener(this);
        setLeftBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LoginBtn:
                updateUserInfo(ToMainView);
                break;
            case R.id.addCar:
                updateUserInfo(ToAddCarView);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false, so the
     * user sees one message at a time: emoji in the name, empty name, empty password, the
     * CheckInputUtil format rule, confirmation mismatch, then length below 6 or above 16. For
     * example, a five-character password that passes the format check and matches its confirmation
     * still stops at the six-character warning.
     */
    public boolean checkInput() {

        String name = usrNameEdit.getText().toString();
        String password = userPassword.getText().toString();
        String confirmPassword = userConfirmPassword.getText().toString();

        if (EmojiUtil.containsEmoji(name)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Nick_name_null_warning));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.pleaseSetPassword));
            return false;
        }
        //〈密码校验〉
        if (!CheckInputUtil.validatePassword(password)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.password_format_error_warning));
            return false;
        }


        if (password != null && !password.equals(confirmPassword)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.password_input_different_warning));
            return false;
        }
        if (password.length() < 6) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_six_less_warning));
            return false;
        }
        if (password.length() > 16) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_twenty_greater_warning));
            return false;
        }

        return true;
    }

    /**
     * Nothing is sent unless checkInput passes. The request carries the stored user name and
     * mobile, the typed nickname, and the typed password in both the password and new-password
     * fields; the confirmation field is used only for validation.
     */
    private void updateUserInfo(final int type) {


        if (!checkInput()) {
            return;
        }

        AccountData data = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo();
        UpdateUserRequest request = new UpdateUserRequest();
        request.setUserName(data.getUserName());
        request.setNickName(usrNameEdit.getText().toString());
        request.setUserPwd(userPassword.getText().toString());
        request.setUserNewPwd(userPassword.getText().toString());
        request.setMobile(data.getMobile());

        // Posts with a 10 * 1000 ms (10-second) timeout; the failure and finish handlers add
        // nothing beyond the base callback.
        LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An HTML page in the body is treated as a server error and reported before Gson
                // parsing, which would otherwise be handed markup instead of JSON.
                if (response.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.e(TAG, "response" + response);
                UpdateUserInfoResponse result = ProjectionApplication.getGson().fromJson(response, UpdateUserInfoResponse.class);
                String resultCode = result.getResultCode();
                // Result code "100" means success; any other code goes to ErrorPrompt with the
                // server's message.
                if ("100".equals(resultCode)) {

                    // The saved account name is the stored user name when it is non-empty,
                    // otherwise the nickname just typed.
                    if(data.getUserName() != null && !data.getUserName().isEmpty()){
                        pApplication.getInstance().getDataPreferences().setUserAccount(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getUserName());
                    }else {
                        pApplication.getInstance().getDataPreferences().setUserAccount(usrNameEdit.getText().toString());
                    }

                    if (ToMainView == type) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main
                        // screen does not return to this settings form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                        // These extras tell CarInfoEditActivity it was opened from personal
                        // setting to add a new car as its creator.
                        intent.putExtra("from", Common.Personal_Setting_Activity);
                        intent.putExtra("isAdd", true);
                        intent.putExtra("iscreator",true);
                        startActivity(intent);
                    }
                } else {
                    String errorCode = result.getResultCode();
                    String errorMsg = result.getErrorMessage();
                    ErrorPrompt.showErrorPrompt(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results without data are ignored unless the request code is 2. Only request code 31 with
        // result code 1 then opens the main screen, and it does so without the stack-clearing
        // flags used after a successful update.
        if (null == intent && 2 != requestCode) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 31 && resultCode == 1){
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }

}
