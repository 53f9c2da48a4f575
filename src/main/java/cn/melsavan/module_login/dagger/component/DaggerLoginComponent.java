/*
 * Wires the login screens' dependencies from a LoginModule and an outer AppComponent. The Builder
 * checks that both are set. initialize then builds a chain of providers in which later factories
 * capture earlier ones, and each inject method pushes the resulting objects into one screen's
 * fields. DoubleCheck wrapping makes most objects single instances per component, so screens
 * injected from the same component share the model, view, presenters and RxPermissions.
 * ChangePasswordPresenter is the exception and is built fresh on every injection. Values taken
 * from AppComponent are fetched at each use and must not be null.
 */
package cn.melsavan.module_login.dagger.component;

import android.app.Application;

import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.dagger.module.LoginModule_ProvideLoginModelFactory;
import cn.melsavan.module_login.dagger.module.LoginModule_ProvideLoginViewFactory;
import cn.melsavan.module_login.dagger.module.LoginModule_ProvideRxPermissionsFactory;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.LoginModel_Factory;
import cn.melsavan.module_login.mvp.presenter.AppInitPresenter;
import cn.melsavan.module_login.mvp.presenter.AppInitPresenter_Factory;
import cn.melsavan.module_login.mvp.presenter.ChangePasswordPresenter;
import cn.melsavan.module_login.mvp.presenter.ChangePasswordPresenter_Factory;
import cn.melsavan.module_login.mvp.presenter.LoginPresenter;
import cn.melsavan.module_login.mvp.presenter.LoginPresenter_Factory;
import cn.melsavan.module_login.mvp.presenter.PhoneValidPresenter_MembersInjector;
import cn.melsavan.module_login.mvp.ui.activity.GetPasswordActivity;
import cn.melsavan.module_login.mvp.ui.activity.GetPasswordActivity_MembersInjector;
import cn.melsavan.module_login.mvp.ui.activity.GetPasswordStepTwoActivity;
import cn.melsavan.module_login.mvp.ui.activity.GetPasswordStepTwoActivity_MembersInjector;
import cn.melsavan.module_login.mvp.ui.activity.GuideActivity;
import cn.melsavan.module_login.mvp.ui.activity.GuideActivity_MembersInjector;
import cn.melsavan.module_login.mvp.ui.activity.LoginActivity;
import cn.melsavan.module_login.mvp.ui.activity.LoginActivity_MembersInjector;
import cn.melsavan.module_login.mvp.ui.activity.LogoSplashActivity;
import cn.melsavan.module_login.mvp.ui.activity.LogoSplashActivity_MembersInjector;
import cn.melsavan.module_login.mvp.ui.activity.ShortcutLoginActivity;
import cn.melsavan.module_login.mvp.ui.activity.ShortcutLoginActivity_MembersInjector;
import cn.melsavan.module_login.mvp.ui.frament.LogoutFragment;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.melsavan.frame.base.BaseFragment_MembersInjector;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.IRepositoryManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Unscoped factory that yields a new LoginModel per get; it is read only through
     * provideLoginModelProvider, whose DoubleCheck wrapper keeps the first one.
     */
    private LoginModel_Factory loginModelProvider;

    private Provider<LoginContract.Model> provideLoginModelProvider;

    private Provider<LoginContract.View> provideLoginViewProvider;

    /**
     * Reads the Application from appComponent on each get instead of holding it.
     */
    private ApplicationProvider applicationProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<RxPermissions> provideRxPermissionsProvider;

    /**
     * Kept for direct calls to userService, appManager and application during injection.
     */
    private AppComponent appComponent;

    private Provider<AppInitPresenter> appInitPresenterProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    /**
     * Private so instances come only from Builder.build, which has already checked that both
     * inputs are set.
     */
    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Assignment order matters: each create call captures the provider fields already set, so
        // moving a line above the field it reads would pass null into that factory.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.loginModelProvider = LoginModel_Factory.create(repositoryManagerProvider);
        // DoubleCheck memoizes the first result, so every later get on this component returns the
        // same model, and LoginPresenter and AppInitPresenter share it.
        this.provideLoginModelProvider = DoubleCheck.provider(LoginModule_ProvideLoginModelFactory.create(builder.loginModule, loginModelProvider));
        this.provideLoginViewProvider = DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(builder.loginModule));
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // One LoginPresenter per component, shared by LoginActivity, ShortcutLoginActivity and
        // LogoutFragment when they are injected from the same instance.
        this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(provideLoginModelProvider, provideLoginViewProvider, applicationProvider));
        this.provideRxPermissionsProvider = DoubleCheck.provider(LoginModule_ProvideRxPermissionsFactory.create(builder.loginModule));
        this.appComponent = builder.appComponent;
        // AppInitPresenter is built from the same model and view providers as LoginPresenter, so
        // GuideActivity and LogoSplashActivity see the same model and view objects as the login
        // screens of this component.
        this.appInitPresenterProvider = DoubleCheck.provider(AppInitPresenter_Factory.create(provideLoginModelProvider, provideLoginViewProvider, applicationProvider));
    }

    /**
     * Not memoized: each call makes a new ChangePasswordPresenter from the shared model and view
     * and then sets its app field. GetPasswordActivity and GetPasswordStepTwoActivity therefore
     * get separate presenters.
     */
    private ChangePasswordPresenter getChangePasswordPresenter() {
        return injectChangePasswordPresenter(ChangePasswordPresenter_Factory.newChangePasswordPresenter(provideLoginModelProvider.get(), provideLoginViewProvider.get()));
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(GetPasswordActivity activity) {
        injectGetPasswordActivity(activity);
    }

    @Override
    public void inject(ShortcutLoginActivity activity) {
        injectShortcutLoginActivity(activity);
    }

    @Override
    public void inject(GuideActivity activity) {
        injectGuideActivity(activity);
    }

    @Override
    public void inject(LogoSplashActivity activity) {
        injectLogoSplashActivity(activity);
    }

    @Override
    public void inject(GetPasswordStepTwoActivity activity) {
        injectGetPasswordStepTwoActivity(activity);
    }

    @Override
    public void inject(LogoutFragment fragment) {
        injectLogoutFragment(fragment);
    }

    /**
     * Sets the presenter, RxPermissions and user service; a null userService from AppComponent
     * throws NullPointerException with the message shown instead of injecting null.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
        LoginActivity_MembersInjector.injectMRxPermissions(instance, provideRxPermissionsProvider.get());
        LoginActivity_MembersInjector.injectService(instance, Preconditions.checkNotNull(appComponent.userService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private ChangePasswordPresenter injectChangePasswordPresenter(ChangePasswordPresenter instance) {
        // Field injection after construction: the presenter holds no application until this line
        // runs.
        PhoneValidPresenter_MembersInjector.injectApp(instance, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private GetPasswordActivity injectGetPasswordActivity(GetPasswordActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangePasswordPresenter());
        GetPasswordActivity_MembersInjector.injectMRxPermissions(instance, provideRxPermissionsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ShortcutLoginActivity injectShortcutLoginActivity(ShortcutLoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
        ShortcutLoginActivity_MembersInjector.injectMRxPermissions(instance, provideRxPermissionsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private GuideActivity injectGuideActivity(GuideActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, appInitPresenterProvider.get());
        GuideActivity_MembersInjector.injectMRxPermissions(instance, provideRxPermissionsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private LogoSplashActivity injectLogoSplashActivity(LogoSplashActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, appInitPresenterProvider.get());
        LogoSplashActivity_MembersInjector.injectMRxPermissions(instance, provideRxPermissionsProvider.get());
        LogoSplashActivity_MembersInjector.injectService(instance, Preconditions.checkNotNull(appComponent.userService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private GetPasswordStepTwoActivity injectGetPasswordStepTwoActivity(GetPasswordStepTwoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangePasswordPresenter());
        // This screen takes the app manager rather than RxPermissions, unlike GetPasswordActivity,
        // which uses the same presenter type.
        GetPasswordStepTwoActivity_MembersInjector.injectAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private LogoutFragment injectLogoutFragment(LogoutFragment instance) {
        // Fragments go through the fragment base injector but receive the same LoginPresenter
        // instance as LoginActivity.
        BaseFragment_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required; a missing one raises IllegalStateException naming the class,
         * and the setters below already reject null.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.application() to a Provider so factories can ask for it when needed;
     * each get calls through again.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the repository manager consumed by the LoginModel factory.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
