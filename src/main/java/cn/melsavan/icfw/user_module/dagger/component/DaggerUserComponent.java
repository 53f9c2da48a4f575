/*
 * Implements UserComponent by building a chain of providers once in initialize and then filling
 * the presenter and adapter fields of MineFragment and three settings activities. The Builder must
 * receive both a UserModule and an AppComponent before build. The application, the repository
 * manager and the login service are read from the AppComponent through small adapter providers.
 * Most module-backed providers are wrapped in DoubleCheck, so one component instance gives the
 * same UserPresenter to every target it injects.
 */
package cn.melsavan.icfw.user_module.dagger.component;

import android.app.Application;

import cn.melsavan.icfw.user_module.dagger.module.UserModule;
import cn.melsavan.icfw.user_module.dagger.module.UserModule_ProvideMineViewFactory;
import cn.melsavan.icfw.user_module.dagger.module.UserModule_ProvideSecurityAdapterFactory;
import cn.melsavan.icfw.user_module.dagger.module.UserModule_ProvideSystemAdapterEntityListFactory;
import cn.melsavan.icfw.user_module.dagger.module.UserModule_ProvideSystemSettingAdapterFactory;
import cn.melsavan.icfw.user_module.dagger.module.UserModule_ProvideUserAdapterEntityListFactory;
import cn.melsavan.icfw.user_module.dagger.module.UserModule_ProvideUserModelFactory;
import cn.melsavan.icfw.user_module.dagger.module.UserModule_ProvideUserSettingAdapterFactory;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.model.UserModel_Factory;
import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter_Factory;
import cn.melsavan.icfw.user_module.mvp.ui.activity.AccountSettingActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.AccountSettingActivity_MembersInjector;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SecurityActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SecurityActivity_MembersInjector;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SystemSettingActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SystemSettingActivity_MembersInjector;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SecurityAdapter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemSettingAdapter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserSettingAdapter;
import cn.melsavan.icfw.user_module.mvp.ui.fragment.MineFragment;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.melsavan.frame.base.BaseFragment_MembersInjector;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerUserComponent implements UserComponent {
  private Provider<UserContract.Model> provideUserModelProvider;

  private Provider<UserContract.MineView> provideMineViewProvider;

  /**
   * Not wrapped in DoubleCheck, so each get asks the AppComponent again.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private UserServiceProvider userServiceProvider;

  /**
   * A plain factory: each get builds a new model. Its only user is the memoized
   * provideUserModelProvider, so in practice it is called once.
   */
  private UserModel_Factory userModelProvider;

  private ApplicationProvider applicationProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<List<UserAdapterEntity>> provideUserAdapterEntityListProvider;

  private Provider<UserSettingAdapter> provideUserSettingAdapterProvider;

  private Provider<List<SystemAdapterEntity>> provideSystemAdapterEntityListProvider;

  private Provider<SystemSettingAdapter> provideSystemSettingAdapterProvider;

  private Provider<SecurityAdapter> provideSecurityAdapterProvider;

  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after every provider it takes, because the factories keep the field
   * values as they are at that moment. For example, userModelProvider needs
   * repositoryManagerProvider and userServiceProvider to be set already. Moving a line above its
   * dependencies would hand a null provider to the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.userServiceProvider = new UserServiceProvider(builder.appComponent);
    this.userModelProvider =
        UserModel_Factory.create(repositoryManagerProvider, userServiceProvider);
    // DoubleCheck caches the first result, so the module's provide method runs at most once for
    // this component.
    this.provideUserModelProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserModelFactory.create(builder.userModule, userModelProvider));
    this.provideMineViewProvider =
        DoubleCheck.provider(UserModule_ProvideMineViewFactory.create(builder.userModule));
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The presenter is built from the cached model and view, the login service and the
    // application. Its own DoubleCheck makes it a single instance for this component.
    this.userPresenterProvider =
        DoubleCheck.provider(
            UserPresenter_Factory.create(
                provideUserModelProvider,
                provideMineViewProvider,
                userServiceProvider,
                applicationProvider));
    this.provideUserAdapterEntityListProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserAdapterEntityListFactory.create(builder.userModule));
    // The adapter and its entity list are both memoized, so the adapter always gets the same list
    // instance.
    this.provideUserSettingAdapterProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserSettingAdapterFactory.create(
                builder.userModule, provideUserAdapterEntityListProvider));
    this.provideSystemAdapterEntityListProvider =
        DoubleCheck.provider(
            UserModule_ProvideSystemAdapterEntityListFactory.create(builder.userModule));
    this.provideSystemSettingAdapterProvider =
        DoubleCheck.provider(
            UserModule_ProvideSystemSettingAdapterFactory.create(
                builder.userModule, provideSystemAdapterEntityListProvider));
    this.provideSecurityAdapterProvider =
        DoubleCheck.provider(UserModule_ProvideSecurityAdapterFactory.create(builder.userModule));
  }

  /**
   * The public inject methods hand off to private helpers that set each field through the target's
   * members injector.
   */
  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  @Override
  public void inject(AccountSettingActivity accountSettingActivity) {
    injectAccountSettingActivity(accountSettingActivity);
  }

  @Override
  public void inject(SystemSettingActivity systemSettingActivity) {
    injectSystemSettingActivity(systemSettingActivity);
  }

  @Override
  public void inject(SecurityActivity securityActivity) {
    injectSecurityActivity(securityActivity);
  }

  /**
   * The fragment receives only the presenter, through the base fragment injector.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  /**
   * The presenter field comes from the base activity injector and the adapter from the activity's
   * own injector. The same steps follow for the other two activities, each with its own adapter.
   */
  private AccountSettingActivity injectAccountSettingActivity(AccountSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    AccountSettingActivity_MembersInjector.injectMAdapter(
        instance, provideUserSettingAdapterProvider.get());
    return instance;
  }

  private SystemSettingActivity injectSystemSettingActivity(SystemSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    SystemSettingActivity_MembersInjector.injectMAdapter(
        instance, provideSystemSettingAdapterProvider.get());
    return instance;
  }

  private SecurityActivity injectSecurityActivity(SecurityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    SecurityActivity_MembersInjector.injectMAdapter(instance, provideSecurityAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null through Preconditions.checkNotNull. build throws
   * IllegalStateException naming the first missing part; for example, setting only userModule
   * fails with the AppComponent class name followed by " must be set".
   */
  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the application from the AppComponent on every get and throws if the component returns
   * null. The other two adapter providers below do the same for their values.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserServiceProvider implements Provider<LoginService> {
    private final AppComponent appComponent;

    UserServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginService get() {
      return Preconditions.checkNotNull(
          appComponent.userService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
