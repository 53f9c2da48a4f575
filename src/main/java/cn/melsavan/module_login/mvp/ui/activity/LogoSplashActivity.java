/*
 * Splash entry screen that either shows the guide on first launch or asks AppInitPresenter to
 * start the app, then routes on the login callbacks. A login whose result code matches
 * PersonalSettingCode opens the personal setting screen. Otherwise a cached home-page advert is
 * shown only when its image file exists and its cached data has a shop. The login shop id must
 * also be empty or match that shop's id. A login failure, a missing cache or a shop mismatch falls
 * back to the main screen, which is started with task-clearing flags.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.melsavan.module_login.dagger.component.DaggerLoginComponent;
import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.mvp.constant.constant;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.apiResult.ApiResultCode;
import cn.melsavan.module_login.mvp.model.entity.HtmlPathData;
import cn.melsavan.module_login.mvp.model.entity.RecommendData;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;
import cn.melsavan.module_login.mvp.presenter.AppInitPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.BaseActivity;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.utils.DataHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class LogoSplashActivity extends BaseActivity<AppInitPresenter> implements LoginContract.View{
    @Inject
    RxPermissions mRxPermissions;
    /**
     * Read in loginScuess to compare the logged-in shop with the advert's shop.
     */
    @Inject
    LoginService service;//登陆中心暴露的服务
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the login component around a LoginModule holding this view, then fills
        // mPresenter, mRxPermissions and service on this activity.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this)).build()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果当前activity不是任务栈的根，而且intent不为空
        if (!isTaskRoot() && getIntent() != null) {
            //获取当前intent的action
            String intentAction = getIntent().getAction();
            //如果当前的intent的category包含android.intent.category.LAUNCHER，而且action是android.intent.action.MAIN，则直接结束当前activity
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                //销毁当前的activity
                finish();
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A true value counts as the guide having been seen; any other result sends the user to
        // GuideActivity.
        boolean guideSeen = DataHelper.getBooleanSF(getApplicationContext(), "isFirstIn");
        if (!guideSeen) {//初次启动展示引导页
            launchActivity(new Intent(this, GuideActivity.class));
        } else {
            // Returning users skip the guide and go straight to the presenter's start-up path.
            mPresenter.appStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void userNameOrPasswordError() {
        LoginContract.View.super.userNameOrPasswordError();
    }


    @Override
    public void getValidCodeSucess(int time) {
        LoginContract.View.super.getValidCodeSucess(time);
    }

    @Override
    public void loginScuess(LoginResponse loginResponse) {
        // The response carries its result code as a string, so the constant is converted with
        // String.valueOf before comparing.
        if(String.valueOf(ApiResultCode.PersonalSettingCode).equals(loginResponse.getResultCode())){
            ARouter.getInstance().build("/app/PersonalSettingActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this);
        }else {
            // The image file is the first gate; without it, the cached advert data is never read.
            if (new File(constant.Advertisement_folder + "homePageAd.png").exists()) {
                RecommendData recommendData = (RecommendData) DataHelper.getDeviceData(this, "homepage_ad_catch");
                if(recommendData == null || recommendData.getShop() == null){
                    showHomePage();//没有广告缓存，显示首页
                    return;
                }
                // A null shop id becomes the empty string, so a non-empty login shop id then
                // counts as a mismatch.
                String broadcastId = recommendData.getShop().getId() == null ? "" : recommendData.getShop().getId();
                String loginShopId = service.getShopId();

                // For example, login shop "A" with advert shop "A" shows the advert, and "A" with
                // "B" shows the home page. An empty login shop id shows the advert whatever its
                // shop.
                if (!TextUtils.isEmpty(loginShopId) && !loginShopId.equals(broadcastId)) {//系统推荐的数据，但是店铺信息不一致，不显示
                    showHomePage();//显示首页
                } else {
                    showAdPage(recommendData);
                }
            } else {
                showHomePage();//显示首页
            }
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
    public void loginFailure(ApiException e) {
        // A failed login still lets the user into the main screen.
        showHomePage();//显示首页
    }

    @Override
    public void userAggreement(List<HtmlPathData> jsonArray) {
        LoginContract.View.super.userAggreement(jsonArray);
    }
    void showHomePage(){
        ARouter.getInstance().build("/app/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this);
    }

    void showAdPage(RecommendData recommendData){
        // The main screen is started first, with task-clearing flags; the advert is started after
        // it and carries the cached RecommendData under the key it was read from.
        showHomePage();
        ARouter.getInstance().build("/login/AdActivity").withSerializable("homepage_ad_catch",recommendData).navigation();
    }
}
