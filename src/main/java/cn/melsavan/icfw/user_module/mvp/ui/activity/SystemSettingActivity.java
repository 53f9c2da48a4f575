/*
 * Shows the settings list and routes each tapped row to a screen, a cache clear or a role action.
 * Setup injects the presenter and adapter and keeps the app component for image-cache work. When
 * the user is logged in, setup also adds a logout fragment. Setup then fills the default row text
 * and the measured Glide cache size. While logged in, user data loads once at setup and receiver
 * addresses are re-queried on each resume; updateReciveAddress then shows the default address's
 * area. Rows that need an account send logged-out users to the login route, and a logout event
 * closes the activity.
 */
package cn.melsavan.icfw.user_module.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.AboutUsActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.domain.ReceiverData;
import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.user_module.dagger.component.DaggerUserComponent;
import cn.melsavan.icfw.user_module.dagger.module.UserModule;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.ui.Decoration.DefaultDividerItemDecoration;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemSettingAdapter;
import cn.melsavan.icfw.utils.FileUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.imageloader.glide.ImageConfigImpl;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;

public class SystemSettingActivity extends LmkjBaseActivity<UserPresenter> implements UserContract.MineView {

    @Inject
    SystemSettingAdapter mAdapter;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_in_mine;
    }

    @Override
    public void updateUserInfo(QueryUserInfoResponse currentUser) {
        this.currentUser = currentUser;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
        service = appComponent.userService();
        // Kept for getCacheSize and clearCatch, which take the cache directory and the image
        // loader from it.
        mAppComponent = appComponent;
    }

    LoginService service;
    /**
     * Role from RoleManager at setup; the message-alert and privacy rows are delegated to it.
     */
    private BaseRole currentRole;


    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new DefaultDividerItemDecoration(getResources().getColor(R.color.commonRes_Divider)));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
         SystemAdapterEntity entity = (SystemAdapterEntity) adapter.getItem(position);
         onSystemSettingEntityclick(entity);
        });
        mRecyclerView.setAdapter(mAdapter);
        if(service.isLogin())
        {
            //已经登录  则显示退出按钮
            Fragment fragment = (Fragment) ARouter.getInstance().build("/login/LogoutFragment").navigation();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // Hosts the logout fragment in main_framelayout, so logged-out users get no logout
            // button.
            fragmentTransaction.add(R.id.main_framelayout, fragment);
            fragmentTransaction.commit();

        }

        currentRole = new RoleManager(this).getRole();
        // Default texts. The address row is replaced once receivers arrive, and the cache row
        // shows the formatted byte count.
        refreshView(SystemAdapterEntity.ListItem.DeliveryAddress, this.getString(R.string.receiverAdress));
        refreshView(SystemAdapterEntity.ListItem.AccountSecurity, "密码/支付等管理");
        refreshView(SystemAdapterEntity.ListItem.ClearCache, FileUtil.FormetFileSize(getCacheSize()));
        if(service.isLogin()) {
            mPresenter.loadData();
        }

    }
    @Override
    protected void onResume() {

        super.onResume();
        if(service.isLogin()) {
            // Runs on every resume, so address changes made in screens opened from here show on
            // return.
            mPresenter.queryReceiverAddress();
        }
    }
    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int titleName() {
        return R.string.system_setting;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    QueryUserInfoResponse currentUser;
    
    /**
     * Row types not listed do nothing, and both role calls pass null as their argument.
     */
    void onSystemSettingEntityclick(SystemAdapterEntity entity) {
        switch(entity.getType())
        {

            case AccountSecurity:
                toSecurityActivity();
                break;
            case DeliveryAddress:
                toDeliveryAddress();
                break;
            case AboutUS:
                launchActivity(new Intent(this, AboutUsActivity.class));
                break;
            case ClearCache:
                clearCatch();
                break;
            case NewMessageAlert:
                currentRole.doFuction(BaseRole.FUNCTION_ENUM.MessageAlert,null);
                break;
            case PrivacySetting:
                currentRole.doFuction(BaseRole.FUNCTION_ENUM.PrivacySetting,null);
                break;
        }
    }

    void toDeliveryAddress() {
        // Logged-out users are sent to the login route, and this screen stays open.
        if(!service.isLogin())
        {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }
        Intent intent = new Intent(this, JsBaseActivity.class);
        intent.putExtra("type",  JSWebUtil.JS_TYPE.O_TRANSPORT);

        launchActivity(intent);

    }

    void toSecurityActivity() {
        // Same login check as toDeliveryAddress: logged-out users go to the login route, not to
        // SecurityActivity.
        if(!service.isLogin())
        {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }
        launchActivity(new Intent(this, SecurityActivity.class));
    }

    void clearCatch() {

        // Nothing is cleared when the measured size is 0, which includes the case where measuring
        // failed.
        if (getCacheSize() > 0) {
            mAppComponent
                    .imageLoader()
                    .clear(this, ImageConfigImpl
                            .builder()
                            .isClearDiskCache(true)
                            .build());

            // The row is set to "0KB" directly instead of re-measuring the folder.
            refreshView(SystemAdapterEntity.ListItem.ClearCache, "0KB");
            showMessage(getString(R.string.clearCacheFinished));
        } else {
            showMessage(getString(R.string.noCache));
        }
    }

    AppComponent mAppComponent;

    /**
     * Sizes the Glide folder under the app cache directory. A directory is summed with
     * getFileSizes, and anything else is measured with getFileSize. Any exception is printed and
     * yields 0.
     */
    public long getCacheSize() {
        File filesDir = new File(mAppComponent.cacheFile(),"Glide");
        long result = 0;
        try {
            result =  filesDir.isDirectory() ? FileUtil.getFileSizes(filesDir) : FileUtil.getFileSize(filesDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same ordinal lookup as in SecurityActivity, so SystemSettingAdapter's list must follow
     * ListItem declaration order.
     */
    void refreshView(SystemAdapterEntity.ListItem li, String content) {
        mAdapter.getData().get(li.ordinal()).setContent(content);
        mAdapter.notifyItemChanged(li.ordinal());
    }


    @Override
    public void updateReciveAddress(ListReceiverResponse response) {
        List<ReceiverData> receivers = response.getReceivers();
        // Prefers the first receiver whose isDefault is "1", else the first in the list. For [A
        // "0", B "1", C "1"] the row shows B's area, and for [A "0"] it shows A's. A null or empty
        // list restores the default prompt.
        if (receivers != null && receivers.size() > 0) {
            String content = receivers.get(0).getAreaName();
            for (ReceiverData receiverData : receivers) {
                String od = receiverData.getIsDefault();
                if ("1".equals(od)) {
                    content = receiverData.getAreaName();
                    break;
                }
            }
            refreshView(SystemAdapterEntity.ListItem.DeliveryAddress, content);
        } else {
            refreshView(SystemAdapterEntity.ListItem.DeliveryAddress, this.getString(R.string.receiverAdress));
        }
    }
    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutEvent(UserChangeEvent event) {
        // Only a logged-out change finishes the screen; a login event leaves it open.
        if(!event.islogin())
        {
            finish();
        }

    }
}
