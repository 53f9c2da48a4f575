/*
 * Shows a guide banner of four local images whose enter button opens the main screen as a fresh
 * task. On start, initActivity stores a first-entry flag, fills the banner and asks the
 * AppInitPresenter to run its app-init request. The view contract methods give the presenter the
 * RxPermissions instance and this activity. setupActivityComponent injects mPresenter and
 * mRxPermissions, and initActivity calls mPresenter, so injection must already have happened when
 * it runs.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.R2;
import cn.melsavan.module_login.dagger.component.DaggerLoginComponent;
import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.presenter.AppInitPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.commonres.banner.BGABanner;
import com.melsavan.commonres.banner.BGALocalImageSize;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.utils.DataHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

public class GuideActivity extends LmkjBaseActivity<AppInitPresenter> implements LoginContract.View {
    @Inject
    RxPermissions mRxPermissions;//rxpermission权限请求框架
    /**
     * Assigned by GuideActivity_ViewBinding from R.id.banner_guide and set back to null when the
     * bindings are cleared.
     */
    @BindView(R2.id.banner_guide)BGABanner mBanner;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_guide;
    }
    void initViewpager(){
        // CENTER_CROP scales each image to cover its page and crops what overflows, so the images
        // keep their aspect ratio.
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
        // 设置数据源
        mBanner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP,R.drawable.login_guide_page_bg_01, R.drawable.login_guide_page_bg_02, R.drawable.login_guide_page_bg_03,R.drawable.login_guide_page_bg_04);
        // R.id.btn_Immediate is registered as the enter view. Its delegate opens /app/MainActivity
        // with NEW_TASK and CLEAR_TASK, which removes this guide and every activity beneath it
        // from the task.
        mBanner.setEnterSkipViewIdAndDelegate(R.id.btn_Immediate, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                //跳转主界面
                ARouter.getInstance().build("/app/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(GuideActivity.this);

            }
        });
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        // Stores true under isFirstIn through DataHelper each time this screen is initialised,
        // before the banner is filled and the init request is sent.
        DataHelper.setBooleanSF(this,"isFirstIn", true);//第一次进入标识
        initViewpager();
        mPresenter.appInit();//app初始化请求
    }
    @Override
    public RxPermissions getRxPermissions() {
        return mRxPermissions;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's down event returns false without reaching super.onKeyDown, so the
        // inherited key handling never sees it. Every other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }
    @Override
    public AppCompatActivity getAppCompatActivity() {
        return this;
    }
    @Override
    protected int titleName() {
        return 0;
    }
}
