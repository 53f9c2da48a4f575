/*
 * Activity-scoped Dagger component for the user screens, built from UserModule and the shared
 * AppComponent. DaggerUserComponent implements it, and its Builder needs both parts before build.
 */
package cn.melsavan.icfw.user_module.dagger.component;

import cn.melsavan.icfw.user_module.dagger.module.UserModule;
import cn.melsavan.icfw.user_module.mvp.ui.activity.AccountSettingActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SecurityActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SystemSettingActivity;
import cn.melsavan.icfw.user_module.mvp.ui.fragment.MineFragment;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    /**
     * Each inject fills the target's presenter field, and for the activities also its adapter. All
     * four targets share one presenter per component instance.
     */
    void inject(MineFragment  fragment);
    void inject(AccountSettingActivity mAccountSettingActivity);
    void inject(SystemSettingActivity mSystemSettingActivity);
    void inject(SecurityActivity mSecurityActivity);
}
