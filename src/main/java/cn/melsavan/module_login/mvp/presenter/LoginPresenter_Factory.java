/*
 * Supplies LoginPresenter instances to the dependency graph: get() takes the model and view from
 * their providers, calls the constructor, then sets the Application field through the parent's
 * member injector. The static create builds the factory, while newLoginPresenter constructs a
 * presenter without that field injection, so app is left unset.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;

import cn.melsavan.module_login.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.Model> modelProvider;

  private final Provider<LoginContract.View> rootViewProvider;

  private final Provider<Application> appProvider;

  public LoginPresenter_Factory(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> appProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public LoginPresenter get() {
    // Constructor injection comes first; app is a field, so it can only be set once the instance
    // exists.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), rootViewProvider.get());
    PhoneValidPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> appProvider) {
    return new LoginPresenter_Factory(modelProvider, rootViewProvider, appProvider);
  }

  public static LoginPresenter newLoginPresenter(
      LoginContract.Model model, LoginContract.View rootView) {
    // The app field stays null here until injectApp or a members injector is applied.
    return new LoginPresenter(model, rootView);
  }
}
