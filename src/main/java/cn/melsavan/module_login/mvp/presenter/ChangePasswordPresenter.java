/*
 * Drives the change-password screen on top of PhoneValidPresenter. It checks the new password pair
 * and the entered code locally and reports each problem through showMessage. It wraps the model's
 * changePassWord call with lifecycle binding and a loading indicator. The two overrides supply the
 * phone field as the uid and "1" as the code type.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.text.TextUtils;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.response.UpdatePwdResponse;

import com.melsavan.frame.utils.RxLifecycleUtils;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ChangePasswordPresenter extends PhoneValidPresenter {

    @Inject
    public ChangePasswordPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    public static final String ChangePasswordUserID = "ChangePasswordUserID";

    /**
     * Checks run in a fixed order and stop at the first failure: empty password, empty repeat,
     * length under 6, length over 16, mismatch. Only password's length is checked, since repeat
     * must equal it. Example: "abc12" twice fails at length 5.
     */
    public boolean passwordValidate(String password, String repeat) {
        if (TextUtils.isEmpty(password)) {
            mRootView.showMessage("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(repeat)) {
            mRootView.showMessage("请输入确认密码");
            return false;
        }
        if (password.length() < 6) {
            mRootView.showMessage("密码不能小于6位");
            return false;
        }
        if (password.length() > 16) {
            mRootView.showMessage("密码不能多于16位");
            return false;
        }
        boolean b = password.equals(repeat);
        if (!b) {
            mRootView.showMessage("两次密码不相同");
            return false;
        }
        return true;
    }


    public Observable<UpdatePwdResponse> changePassWord(String confirmPassword, String repeatpassword) {
        // Loading is shown on subscribe and hidden in doFinally, so it clears on success, error or
        // disposal.
        return mModel.changePassWord(confirmPassword, repeatpassword)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading());
    }

    @Override
    protected String getSenValidateUid() {
        return this.phone;
    }

    @Override
    protected String getSendValidateCodeType() {
        return "1";
    }

    public boolean checkValidCode(String code) {
        if (TextUtils.isEmpty(code)) {
            mRootView.showMessage(app.getString(R.string.login_password_valid_num));
            return false;
        }
        // Clearing validCode after a match makes each code single-use. A second call compares
        // against null and fails.
        if (code.equals(validCode)) {
            validCode = null;
            return true;

        } else {
            mRootView.showMessage(app.getString(R.string.login_valid_num_error));
            return false;
        }
    }

    public String getUserId() {
        return userID;
    }
}
