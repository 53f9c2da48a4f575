/*
 * First step of password recovery: the user types a mobile number and an SMS code, asks the
 * presenter to send the code, and moves to the second step once the presenter accepts it. Text
 * watchers on both fields show each clear button only while its field holds text, and they enable
 * the submit button only when both fields are filled. The presenter reports the resend countdown
 * through getValidCodeSucess and supplies the user id handed to GetPasswordStepTwoActivity. Dagger
 * fills the presenter and RxPermissions through a LoginModule built on this activity.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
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
import cn.melsavan.module_login.mvp.presenter.ChangePasswordPresenter;

import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.frame.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

public class GetPasswordActivity extends LmkjBaseActivity<ChangePasswordPresenter> implements LoginContract.View {
    /**
     * Filled by DaggerLoginComponent in setupActivityComponent and returned through
     * getRxPermissions from LoginContract.View.
     */
    @Inject
    RxPermissions mRxPermissions;

    @BindView(R2.id.et_login_userName)
    EditText accountMobileET;

    @BindView(R2.id.et_login_userPwd)
    EditText smsCheckcodeET;

    @BindView(R2.id.Verification_code)
    TextView tv_view;

    @BindView(R2.id.et_login_userName_delete)
    View userNameDeleteBtn;

    @BindView(R2.id.et_login_valide_delete)
    View valideDeleteBtn;

    @BindView(R2.id.LoginBtn)
    Button btn;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // LoginModule receives this activity, so the component it builds is tied to this view.
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_get_password;
    }
    @OnClick({R2.id.et_login_userName_delete, R2.id.et_login_valide_delete})
    public void clearInput(View v) {
        // Setting empty text fires that field's watcher, which hides this delete button and,
        // through changeLoginBtnState, disables the submit button.
        if (v.getId() == R.id.et_login_userName_delete)
        {
            accountMobileET.setText("");
        }else if (v.getId() == R.id.et_login_valide_delete)
        {
            smsCheckcodeET.setText("");
        }
    }

    @OnClick({R2.id.Verification_code})
    void getValidCode(View view) {
        // The raw text is sent; any check on the number is left to the presenter.
        mPresenter.sendValidCodeCheckUser(accountMobileET.getText().toString());
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {

    }

    @OnTextChanged(value = R2.id.et_login_userName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnUsernameTextChanged(Editable editable) {
        // The isShown checks skip redundant visibility changes: typing the first character shows
        // the button, and deleting the last one hides it.
        if (editable.toString().length() != 0) {
            if (!userNameDeleteBtn.isShown()) {
                userNameDeleteBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (userNameDeleteBtn.isShown()) {
                userNameDeleteBtn.setVisibility(View.GONE);
            }
        }

        // Every edit re-evaluates the submit button from both fields.
        changeLoginBtnState();
    }

    @OnTextChanged(value = R2.id.et_login_userPwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnValideCodeTextChanged(Editable editable) {
        if (editable.toString().length() != 0) {
            if (!valideDeleteBtn.isShown()) {
                valideDeleteBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (valideDeleteBtn.isShown()) {
                valideDeleteBtn.setVisibility(View.GONE);
            }
        }

        changeLoginBtnState();
    }

    void changeLoginBtnState() {
        // Enabled only when both fields are non-empty; for example, a typed number with an empty
        // code field leaves it disabled, while whitespace counts as content.
        if (TextUtils.isEmpty(accountMobileET.getText().toString()) || TextUtils.isEmpty(smsCheckcodeET.getText().toString())) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    @Override
    protected int titleName() {
        return R.string.login_findPassword;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return mRxPermissions;
    }

    @Override
    public void getValidCodeSucess(int sec) {
        // For example, sec = 60 shows 60 with the resend label and blocks taps; 0 or less restores
        // the default text and makes the view clickable again, so a new code can be requested.
        if (sec>0) {
            tv_view.setText(sec + "秒后重新获取");
            tv_view.setClickable(false);
        }else
        {
            tv_view.setText(R.string.login_re_verofocation_code);
            tv_view.setClickable(true);
        }

    }

    @OnClick({R2.id.LoginBtn})
    void loginBtnClick(View view) {
        // The step advances only when the presenter accepts the code, and the user id passed on is
        // the one the presenter holds.
        if (mPresenter.checkValidCode(smsCheckcodeET.getText().toString()))
        {
            launchActivity(new Intent(GetPasswordActivity.this,GetPasswordStepTwoActivity.class).putExtra(GetPasswordStepTwoActivity.ChangePasswordUserID,mPresenter.getUserId()));
        }
    }

    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return GetPasswordActivity.this;
    }
}
