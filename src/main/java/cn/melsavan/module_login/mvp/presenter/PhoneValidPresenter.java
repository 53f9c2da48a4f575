/*
 * Shared base for screens that verify a phone number by SMS: it checks the number, shows a captcha
 * dialog, sends the captcha to the model and, on success, stores the returned code and starts a
 * countdown that is reported to the view. The steps run in order: sendValidCode or
 * sendValidCodeCheckUser, then showValidCodeDialog, then querySmsCheckcode from the dialog's
 * confirm button. The fields phone, userID, mDialog and validCode carry state between these steps,
 * and subclasses supply the uid and type values sent with the check.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.response.CheckUserNameOrTELResponse;
import cn.melsavan.module_login.mvp.model.response.SendValidateCodeResponse;
import cn.melsavan.module_login.mvp.ui.dialog.CaptchaDialog;

import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.mvp.BasePresenter;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.RxLifecycleUtils;
import com.melsavan.frame.utils.RxTimerUtils;

import javax.inject.Inject;

public abstract class PhoneValidPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Inject
    protected Application app;
    protected CaptchaDialog mDialog;  //验证码对话框
    /**
     * Last number that passed checkPhoneNumber; it is set before any request and read by later
     * steps and by subclasses.
     */
    protected String phone;
    protected String validCode;
    /**
     * Filled only by sendValidCodeCheckUser; it stays null after sendValidCode but is still sent
     * in querySmsCheckcode.
     */
    protected String userID;
    protected RxTimerUtils timerUtils = new RxTimerUtils();  //倒计时

    public PhoneValidPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Asks the model to look up the number and keeps the returned user id before showing the
     * dialog; sendValidCode skips this lookup.
     */
    public void sendValidCodeCheckUser(String phone){
        if (TextUtils.isEmpty(phone)){
            mRootView.showMessage(app.getString(R.string.login_phoneNumberError));
        }
        if (!ArmsUtils.checkPhoneNumber(phone)){
            mRootView.showMessage(app.getString(R.string.login_phoneNumberError));
        }else {
            // Stored before the request, so later steps use this number whatever the lookup
            // returns.
            this.phone = phone;
            mModel.getValidCode(phone)
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<CheckUserNameOrTELResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(CheckUserNameOrTELResponse response) {
                        userID = response.getUserId();
                        showValidCodeDialog();
                    }
                });
        }
    }

    public void sendValidCode(String phone){
        if (TextUtils.isEmpty(phone)){
            mRootView.showMessage(app.getString(R.string.login_phoneNumberError));
        }
        if (!ArmsUtils.checkPhoneNumber(phone)){
            mRootView.showMessage(app.getString(R.string.login_phoneNumberError));
        }else {
            this.phone = phone;
            showValidCodeDialog();
        }
    }

    /**
     * Reuses an open dialog if there is one, so setUid runs only when the dialog is created; the
     * listeners and title are applied again on every call.
     */
    protected void showValidCodeDialog() {
        if (mDialog == null) {
            mDialog = new CaptchaDialog();
            mDialog.setUid(phone);
        }
        mDialog.setCanceledOnTouchOutside(false)
            .setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    // Clearing the reference makes the next call build a fresh dialog.
                    mDialog = null;
                }
            })
            .setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String content = mDialog.getCaptchaCodeEditText();
                    // The captcha must be exactly 4 characters; for example, "123" shows the hint
                    // and sends nothing.
                    if (TextUtils.isEmpty(content) || content.length() != 4) {
                        mRootView.showMessage(app.getString(R.string.commonRes_captchaHint));
                    } else {
                        querySmsCheckcode(content);
                    }
                }
            })
            .setTitleString(app.getString(R.string.commonRes_inputValidCode))
            .show(mRootView.getAppCompatActivity().getSupportFragmentManager(), "CaptchaDialog");
    }

    /**
     * Sends the stored phone, the typed captcha, the subclass's uid and type values, and userID to
     * the model.
     */
    protected void querySmsCheckcode(String captchaCode) {
        mModel.querySmsCheckcode(phone, captchaCode, getSenValidateUid(), getSendValidateCodeType(), userID)
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
            .doFinally(() -> mRootView.hideLoading())
            .subscribeWith(new BaseSubscriber<SendValidateCodeResponse>() {
                @Override
                public void onError(ApiException e) {
                    mRootView.showMessage(e.getMessage());
                    // On failure the dialog stays open and loadcaptcha is called on it for another
                    // attempt.
                    if (mDialog != null) {
                        mDialog.loadcaptcha();
                    }
                }

                @Override
                public void onNext(SendValidateCodeResponse response) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    validCode = response.getValidateCode();
                    // The timer is started with arguments 0, 1000 and 60; the Long from each tick
                    // is narrowed to int and passed to the view.
                    timerUtils.startCountTimer(0L,1000L,60,new RxTimerUtils.RxTimerUtilsCallBack(){
                        @Override
                        public void onTimer(Long value){
                            mRootView.getValidCodeSucess(value.intValue());
                        }
                    });
                }
            });
    }

    protected abstract String getSenValidateUid();
    protected abstract String getSendValidateCodeType();

    /**
     * After super, releases app, dismisses any open dialog and stops the countdown, nulling each
     * reference it clears.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.app = null;
        if (mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
        if (timerUtils != null){
            timerUtils.closeTimer();
            timerUtils = null;
        }
    }
}
