/*
 * Declares both sides of the login screen's contract. The View hands out its hosting activity and
 * permission helper and receives outcome callbacks. The Model issues each login,
 * verification-code, password, shop, agreement, logout and user-info request as an RxJava
 * Observable. Every View callback has an empty default body, so an implementer overrides only the
 * outcomes it reacts to. The activity and permission getters have no default, so every View must
 * supply them.
 */
package cn.melsavan.module_login.mvp.contract;

import android.support.v7.app.AppCompatActivity;

import cn.melsavan.module_login.mvp.model.entity.HtmlPathData;
import cn.melsavan.module_login.mvp.model.response.AboutResponse;
import cn.melsavan.module_login.mvp.model.response.CheckUserNameOrTELResponse;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;
import cn.melsavan.module_login.mvp.model.response.QueryHomePageResponse;
import cn.melsavan.module_login.mvp.model.response.QueryStoreResponse;
import cn.melsavan.module_login.mvp.model.response.QueryUserInfoResponse;
import cn.melsavan.module_login.mvp.model.response.SendValidateCodeResponse;
import cn.melsavan.module_login.mvp.model.response.UpdateDefaultShopResponse;
import cn.melsavan.module_login.mvp.model.response.UpdatePwdResponse;

import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.mvp.IModel;
import com.melsavan.frame.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

public interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到VIew中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * Both getters are abstract, so each View implementation must return its own activity and
         * RxPermissions instance.
         */
        AppCompatActivity getAppCompatActivity();
        RxPermissions getRxPermissions();

        default void loginFailure(ApiException e) {

        }
        /**
         * Kept apart from loginFailure, so a view can handle a failed logout differently from a
         * failed login.
         */
        default void loginoutFailure(ApiException e) {

        }

        default void loginScuess(LoginResponse loginResponse) {
        }

        default void logoutScuess(LogoutResponse logoutResponse) {

        }

        default void getValidCodeSucess(int result) {
        }

        default void userNameOrPasswordError() {

        }

        /**
         * Hands the view the page paths for the user agreement as a list of HtmlPathData.
         */
        default void userAggreement(List<HtmlPathData> paths) {
        }
    }

    interface Model extends IModel {
        Observable<LoginResponse> login(String userName, String userPwd);
        Observable<LoginResponse> quickLogin(String phoneNumber, String validateCode);
        /**
         * shopId may be null; LoginModel then leaves the shop out of the request and sends only
         * device details.
         */
        Observable<QueryHomePageResponse> defaultLogin(String shopId);
        Observable<CheckUserNameOrTELResponse> getValidCode(String account);
        Observable<SendValidateCodeResponse> querySmsCheckcode(String phoneNumber, String captcha, String uid, String type, String Token);


        /**
         * LoginModel sends only the user id and the new password, with the current-password field
         * blank and the type fixed at "0".
         */
        Observable<UpdatePwdResponse> changePassWord(String userId,String newPassword);
        Observable<UpdateDefaultShopResponse> updateDefaultShop(String newShopID,String qrcttTxt);
        Observable<QueryStoreResponse> queryStore(String shopId);

        Observable<AboutResponse> queryUserAggreement();
        Observable<LogoutResponse> logout();

        /**
         * Takes no arguments, so the request carries no caller-supplied fields.
         */
        Observable<QueryUserInfoResponse> queryUserInfo();
    }
}
