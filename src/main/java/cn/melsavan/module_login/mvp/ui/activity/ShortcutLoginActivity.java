/*
 * SMS quick-login screen where the user enters a phone number and a verification code. Tapping the
 * code label asks LoginPresenter to send a code, and getValidCodeSucess then updates the label
 * with a countdown. The login button is enabled only while both fields hold text, and it calls
 * quickLogin with both values. On success the user is routed to personal settings or the main
 * screen, and a UserChangeEvent is posted on the default EventBus. The agreement link asks the
 * presenter for help pages and opens the first one of type "1".
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.R2;
import cn.melsavan.module_login.dagger.component.DaggerLoginComponent;
import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.apiResult.ApiResultCode;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.entity.HtmlPathData;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;
import cn.melsavan.module_login.mvp.presenter.LoginPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.commonsdk.utils.RxView;
import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 快捷登录
 */


public class ShortcutLoginActivity extends LmkjBaseActivity<LoginPresenter> implements LoginContract.View {
    @Inject
    RxPermissions mRxPermissions;

    @BindView(R2.id.et_login_userName)
    EditText accountMobileET;

    /**
     * Named for the SMS code, but bound to the view with id et_login_userPwd.
     */
    @BindView(R2.id.et_login_userPwd)
    EditText smsCheckcodeET;


    @BindView(R2.id.LoginBtn)
    Button loginBtn;


    @BindView(R2.id.tv_view)
    TextView tv_view;


    @Override
    public RxPermissions getRxPermissions() {
        return mRxPermissions;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected int titleName() {
        return R.string.login_ShortcutLoginActivity_title;
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {


        // The login click is set up through RxView with 1500L as its first argument; both fields
        // are read when the click fires, not when the listener is set.
        RxView.setOnClickListeners(1500L, new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                mPresenter.quickLogin(accountMobileET.getText().toString(),
                        smsCheckcodeET.getText().toString());
            }
        }, loginBtn);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.login_activity_shortcut;
    }


    /**
     * 返回按钮显示
     */
    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }


    /**
     * 获取验证码
     */
    @OnClick(R2.id.tv_view)
    void getVerificationCode() {
        mPresenter.sendValidCode(accountMobileET.getText().toString());
    }

    /**
     * 显示用户协议
     */
    @OnClick(R2.id.userAgreement)
    void showUserAgreement() {
        mPresenter.userAgreement();
    }

    /**
     * 手机号码改变
     */
    @OnTextChanged(value = R2.id.et_login_userName,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Input longer than 11 characters is cut back. For example, typing a 12th digit with the
        // cursor at 12 shows the limit message, keeps the first 11 characters and moves the cursor
        // to 11, because the cursor cannot sit past the new end.
        if (editable.length() > 11) {
            ArmsUtils.makeText(this, getString(R.string.login_max_phoneNo));
            //删除多余输入的字
            int position = Selection.getSelectionEnd(editable);
            String content = editable.toString().substring(0, 11);
            // setText calls this watcher again with 11 characters; that call passes the length
            // check and only reruns checkButtonEnable.
            accountMobileET.setText(content);
            // The selection is set on the Editable returned after setText, since setText replaced
            // the old text.
            Editable editable_new = accountMobileET.getText();
            int len = editable_new.length();

            if (position > len) {
                position = len;
            }
            Selection.setSelection(editable_new, position);
        }
        // Runs after every change, including a truncation, so the button state always follows the
        // fields.
        checkButtonEnable();
    }

    /**
     * 验证码输入改变
     */
    @OnTextChanged(value = R2.id.et_login_userPwd,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdTextChanged(Editable editable) {
        checkButtonEnable();
    }

    @Override
    public void userAggreement(List<HtmlPathData> paths) {
        if (paths != null) {
            for (HtmlPathData data : paths) {
                // Only the first entry of type "1" opens; its URL is LoginDataManager's download
                // base URL followed by the entry's path.
                if (data.getType().equals("1")) {//用户协议
                    ARouter.getInstance()
                            .build("/app/HelpOnlineWebActivity")
                            .withString("title", "用户协议")
                            .withString("url", LoginDataManager.getInstance().getDownloadUrl() + data.getPath())
                            .navigation();
                    break;
                }

            }
        }

    }

    /**
     * 登录成功
     */
    @Override
    public void loginScuess(LoginResponse loginResponse) {
        // Here the personal setting screen opens without task-clearing flags, and the
        // UserChangeEvent below is posted in both branches.
        if (String.valueOf(ApiResultCode.PersonalSettingCode).equals(loginResponse.getResultCode())) {
            ARouter.getInstance().build("/app/PersonalSettingActivity").navigation();
        } else {
            // The keyboard is hidden only before leaving for the main screen; the personal-setting
            // branch leaves it as it is.
            closeKeybord();
            ARouter.getInstance().build("/app/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }

        EventBus.getDefault().post(new UserChangeEvent(true, "sucess", LoginDataManager.getInstance().getUserInfo()));
    }

    @Override
    public void loginFailure(ApiException e) {

    }

    @Override
    public void userNameOrPasswordError() {
        LoginContract.View.super.userNameOrPasswordError();
    }

    /**
     * 关闭软键盘显示
     */
    public void closeKeybord() {
        // The window token comes from the code field, which sits in this activity's window.
        InputMethodManager imm = (InputMethodManager) getAppCompatActivity().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(smsCheckcodeET.getWindowToken(), 0);//隐藏键盘
    }

    /**
     * 按钮是否可用
     */
    void checkButtonEnable() {

        // Both fields only need to be non-empty; the length of the number or the code is not
        // checked here.
        if (!TextUtils.isEmpty(accountMobileET.getText().toString()) &&
                !TextUtils.isEmpty(smsCheckcodeET.getText().toString())) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }


    @Override
    public void getValidCodeSucess(int time) {
        // time is the seconds remaining. While it is positive, the label shows the countdown and
        // ignores taps; at zero or below it shows the re-fetch text and accepts taps again.
        if (time > 0) {
            tv_view.setText(time + "秒后重新获取");
            tv_view.setClickable(false);
        } else {
            tv_view.setText(R.string.login_re_verofocation_code);
            tv_view.setClickable(true);
        }
    }

    @Override
    public void loginoutFailure(ApiException e) {
        LoginContract.View.super.loginoutFailure(e);
    }

    @Override
    public void logoutScuess(LogoutResponse logoutResponse) {
        LoginContract.View.super.logoutScuess(logoutResponse);
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return this;
    }
}
