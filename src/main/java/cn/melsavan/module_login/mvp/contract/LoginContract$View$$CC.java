package cn.melsavan.module_login.mvp.contract;

import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;

import com.melsavan.frame.http.exception.ApiException;

import java.util.List;

/**
 * Static helpers that take the view as _this. Every body is empty, so calling one has no effect on
 * the view.
 */
public abstract class LoginContract$View$$CC {
    public static void loginFailure(LoginContract.View _this, ApiException e) {

    }

    public static void getValidCodeSucess(LoginContract.View _this, int result) {
    }

    public static void loginoutFailure(LoginContract.View _this, ApiException e) {

    }

    public static void loginScuess(LoginContract.View _this, LoginResponse loginResponse) {
    }

    public static void userNameOrPasswordError(LoginContract.View _this) {

    }

    public static void logoutScuess(LoginContract.View _this, LogoutResponse logoutResponse) {

    }

    /**
     * paths is a raw List here, while the view interface declares List<HtmlPathData>.
     */
    public static void userAggreement(LoginContract.View _this, List paths) {
    }

}
