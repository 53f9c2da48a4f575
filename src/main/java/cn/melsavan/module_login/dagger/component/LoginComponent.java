/*
 * Declares the activity-scoped component that injects the login module's screens, taking its
 * bindings from LoginModule and the objects AppComponent exposes. DaggerLoginComponent implements
 * it, with one inject method per screen type.
 */
package cn.melsavan.module_login.dagger.component;

import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.mvp.ui.activity.GetPasswordActivity;
import cn.melsavan.module_login.mvp.ui.activity.GetPasswordStepTwoActivity;
import cn.melsavan.module_login.mvp.ui.activity.GuideActivity;
import cn.melsavan.module_login.mvp.ui.activity.LoginActivity;
import cn.melsavan.module_login.mvp.ui.activity.LogoSplashActivity;
import cn.melsavan.module_login.mvp.ui.activity.ShortcutLoginActivity;
import cn.melsavan.module_login.mvp.ui.frament.LogoutFragment;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    void inject(GetPasswordActivity activity);

    void inject(ShortcutLoginActivity activity);

    void inject(GuideActivity activity);

    void inject(LogoSplashActivity activity);


    void inject(GetPasswordStepTwoActivity getPasswordStepTwoActivity);

    /**
     * The only fragment target; every other inject method takes an activity.
     */
    void inject(LogoutFragment fragment);

}
