/*
 * Drives the login screen by validating input locally, calling the model's login, code-login,
 * agreement and logout requests, and passing the results to the view. Password login and code
 * login both end in queryUserInfo, which reports success to the view only after a second user-info
 * request succeeds. Code login depends on state kept in the parent class: the phone number saved
 * when a code was requested, so sendValidCode or sendValidCodeCheckUser has to run before
 * quickLogin. Each request is bound to the view's lifecycle, and most of them show a loading
 * indicator from subscription until the stream ends.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.text.TextUtils;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.response.AboutResponse;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;
import cn.melsavan.module_login.mvp.model.response.QueryUserInfoResponse;

import com.melsavan.frame.di.scope.ActivityScope;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.RxLifecycleUtils;

import javax.inject.Inject;

/**
 * Scoped to the activity component, so one instance is shared within it.
 */
@ActivityScope
public class LoginPresenter extends PhoneValidPresenter {
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs loginValidate first; if any check fails, a message has already been shown and no
     * request is made.
     */
    public void login(String account, String password) {
        if (loginValidate(account, password)) {
            //调用登录接口
            mModel.login(account, password)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                    .doFinally(() -> mRootView.hideLoading())
                    .subscribeWith(new BaseSubscriber<LoginResponse>() {
                        @Override
                        public void onError(ApiException e) {
                            //114：用户名或密码错误
                            if (114 == e.getCode()) {
                                // Code 114 goes to its own view callback; every other failure
                                // shows the server message instead.
                                mRootView.userNameOrPasswordError();
                            } else {
                                mRootView.showMessage(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            // The login response is carried into queryUserInfo, so the view
                            // receives it only once user info has loaded; the loading indicator is
                            // hidden when this login stream ends, before that second request
                            // finishes.
                            queryUserInfo(loginResponse);
                        }
                    });
        }
    }

    /**
     * Fetches the service agreement and hands its HTML paths to the view; no input is checked
     * first.
     */
    public void userAgreement() {
        //调用服务协议接口
        mModel.queryUserAggreement()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .doFinally(() -> mRootView.hideLoading())
                .subscribeWith(new BaseSubscriber<AboutResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(AboutResponse userAgreementResponse) {
                        mRootView.userAggreement(userAgreementResponse.getHtmlPaths());
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one message: trimmed
     * account length at least 4, validateKey must return false for the untrimmed account, trimmed
     * password length from 6 to 20, then validatePassword must pass. Both arguments must be
     * non-null because trim is called on them. Example: account "ab " trims to length 2 and fails
     * the first check; password "12345" trims to length 5 and fails the 6-character check.
     */
    private boolean loginValidate(String account, String password) {
        int accountLength = account.trim().length();
        int passwordLength = password.trim().length();
        if (accountLength < 4){
            mRootView.showMessage(app.getString(R.string.commonRes_account_format_warning));
            return false;
        } else if (ArmsUtils.validateKey(account)){
            mRootView.showMessage(app.getString(R.string.commonRes_account_format_warning));
            return false;
        } else if (passwordLength < 6){
            mRootView.showMessage(app.getString(R.string.commonRes_password_num_six_less_warning));
            return false;
        }else if(passwordLength > 20){
            mRootView.showMessage(app.getString(R.string.commonRes_password_num_twenty_greater_warning));
            return false;
        } else if (!ArmsUtils.validatePassword(password)){
            mRootView.showMessage(app.getString(R.string.commonRes_password_format_warning));
            return false;
        }else {
            return true;
        }
    }

    /**
     * Checks code login against the number the parent stored when a code was requested: both
     * inputs must be non-empty, a number must have been stored, and the typed number must equal it
     * exactly, with no trimming. The validCode argument shadows the parent field of the same name
     * and is only checked for emptiness.
     */
    private boolean quickLoginValidate(String phonenumber, String validCode) {
        if (TextUtils.isEmpty(phonenumber)){
            mRootView.showMessage("手机号码为空");
            return false;
        }else if (TextUtils.isEmpty(validCode)){
            mRootView.showMessage("验证码为空");
            return false;
        }else if (TextUtils.isEmpty(phone)){
            mRootView.showMessage("请先获取验证码");
            return false;
        } else if (!phonenumber.equals(phone)){
            mRootView.showMessage("手机号码不一致");
            return false;
        }else {
            return true;
        }
    }

    /**
     * The stored phone number is also sent as the uid in the SMS code check.
     */
    @Override
    protected String getSenValidateUid() {
        return phone;
    }

    /**
     * Fixed type value that querySmsCheckcode sends for this screen.
     */
    @Override
    protected String getSendValidateCodeType() {
        return "4";
    }

    /**
     * Same flow as login, except that every error shows the server message and no code is handled
     * separately.
     */
    public void quickLogin(String phoneNumber, String validCode) {
        if (quickLoginValidate(phoneNumber, validCode)){
            //调用接口
            mModel.quickLogin(phoneNumber, validCode)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                    .doFinally(() -> mRootView.hideLoading())
                    .subscribeWith(new BaseSubscriber<LoginResponse>() {
                        @Override
                        public void onError(ApiException e) {
                            mRootView.showMessage(e.getMessage());
                        }

                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            queryUserInfo(loginResponse);
                        }
                    });
        }
    }

    /**
     * Runs without a loading indicator; the user-info response itself is not read, and success is
     * reported with the earlier login response. Package-private visibility lets other classes in
     * this package call it.
     */
    void queryUserInfo(LoginResponse loginResponse){
        mModel.queryUserInfo()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryUserInfoResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(QueryUserInfoResponse response) {
                        mRootView.loginScuess(loginResponse);
                    }
                });
    }

    /**
     * Needs no local checks and passes the server's logout response to the view.
     */
    public void logout() {
        mModel.logout()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .doFinally(() -> mRootView.hideLoading())
                .subscribeWith(new BaseSubscriber<LogoutResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(LogoutResponse response) {
                        mRootView.logoutScuess(response);
                    }
                });
    }

    /**
     * Only delegates; closing the dialog and the timer happens in the parent's onDestroy.
     */
    @Override
    public void onDestroy() {
         super.onDestroy();
    }
}
