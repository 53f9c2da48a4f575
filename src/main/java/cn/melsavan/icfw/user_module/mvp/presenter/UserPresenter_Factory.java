/*
 * Builds UserPresenter for dependency injection in two steps: each get call constructs a new
 * presenter from the model and view providers, then sets its service and app fields through
 * UserPresenter_MembersInjector. The static create method wraps the four providers.
 * newUserPresenter only calls the constructor, so its result still has null service and app
 * fields, which must be injected before isLogIn, the field-edit messages or the change event in
 * updateUserInfo use them.
 */
package cn.melsavan.icfw.user_module.mvp.presenter;

import android.app.Application;

import cn.melsavan.icfw.user_module.mvp.contract.UserContract;

import com.melsavan.commonservice.login.service.LoginService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UserContract.Model> modelProvider;

  private final Provider<UserContract.MineView> rootViewProvider;

  private final Provider<LoginService> serviceProvider;

  private final Provider<Application> appProvider;

  public UserPresenter_Factory(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.MineView> rootViewProvider,
      Provider<LoginService> serviceProvider,
      Provider<Application> appProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.serviceProvider = serviceProvider;
    this.appProvider = appProvider;
  }

  @Override
  public UserPresenter get() {
    // Each call asks every provider afresh, so whether instances are shared depends on the
    // providers, not on this factory.
    UserPresenter instance = new UserPresenter(modelProvider.get(), rootViewProvider.get());
    UserPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    UserPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static UserPresenter_Factory create(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.MineView> rootViewProvider,
      Provider<LoginService> serviceProvider,
      Provider<Application> appProvider) {
    return new UserPresenter_Factory(modelProvider, rootViewProvider, serviceProvider, appProvider);
  }

  public static UserPresenter newUserPresenter(
      UserContract.Model model, UserContract.MineView rootView) {
    return new UserPresenter(model, rootView);
  }
}
