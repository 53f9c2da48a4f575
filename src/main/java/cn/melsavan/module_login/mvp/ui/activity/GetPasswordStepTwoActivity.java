/*
 * Second step of password recovery: reads the user id that the first step stored in the intent. On
 * submit it asks the presenter to check the two password fields, then to change the password for
 * that user. Success opens LoginActivity and queries the app manager about that class; failure
 * shows the error message. The presenter comes from the same Dagger login component as the first
 * step, and an AppManager is also injected here.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.R2;
import cn.melsavan.module_login.dagger.component.DaggerLoginComponent;
import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.response.UpdatePwdResponse;
import cn.melsavan.module_login.mvp.presenter.ChangePasswordPresenter;

import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.integration.AppManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

public class GetPasswordStepTwoActivity extends LmkjBaseActivity<ChangePasswordPresenter> implements LoginContract.View {
    /**
     * Intent key shared with GetPasswordActivity, which writes the user id under it.
     */
    public static final String ChangePasswordUserID = "ChangePasswordUserID";
    String userID;

    @Inject
    AppManager appManager;
    @BindView(R2.id.new_pwd_et)
    EditText new_pwd_et;

    @BindView(R2.id.confirm_pwd_et)
    EditText confirm_pwd_et;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .loginModule(new LoginModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int titleName() {
        return R.string.login_setting_password;
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        Intent preIntent= getIntent();
        // Read once at start; if the extra is missing, a null id is passed to the presenter
        // unchanged.
        userID = preIntent.getStringExtra(ChangePasswordUserID);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_get_password_step2;
    }

    @OnClick(R2.id.LoginBtn)
    void changePassWord(View view) {
        String pwdStr = new_pwd_et.getText().toString();
        String confirmPwdStr = confirm_pwd_et.getText().toString();

        // Both raw strings go to passwordValidate, and the change request is sent only when it
        // returns true.
        if (mPresenter.passwordValidate(pwdStr,confirmPwdStr))
        {
            // Failures arrive at onError as an ApiException, and its message is shown to the user.
            mPresenter.changePassWord(userID,new_pwd_et.getText().toString()).subscribe(new BaseSubscriber<UpdatePwdResponse>() {
                @Override
                public void onError(ApiException e) {
                    showMessage(e.getMessage());
                }

                @Override
                public void onNext(UpdatePwdResponse updatePwdResponse) {
                    // This activity is not finished here; only the login screen is launched.
                    launchActivity(new Intent(getAppCompatActivity(), LoginActivity.class));
                    appManager.activityClassIsLive(LoginActivity.class );
                }
            });

        }
    }

    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return GetPasswordStepTwoActivity.this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        // No RxPermissions is injected into this screen, so the accessor returns null.
        return null;
    }
}
