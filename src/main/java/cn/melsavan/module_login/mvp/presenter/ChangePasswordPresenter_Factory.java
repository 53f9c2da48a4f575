/*
 * Builds ChangePasswordPresenter. get() takes a model and a view from their providers, constructs
 * the presenter, then sets the inherited app field through PhoneValidPresenter_MembersInjector.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;

import cn.melsavan.module_login.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<LoginContract.Model> modelProvider;

  private final Provider<LoginContract.View> rootViewProvider;

  private final Provider<Application> appProvider;

  public ChangePasswordPresenter_Factory(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> appProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    ChangePasswordPresenter instance =
        new ChangePasswordPresenter(modelProvider.get(), rootViewProvider.get());
    // app is declared on the superclass, so its injector sets it. checkValidCode's message lookups
    // work only after this line.
    PhoneValidPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> appProvider) {
    return new ChangePasswordPresenter_Factory(modelProvider, rootViewProvider, appProvider);
  }

  /**
   * Returns a presenter with app unset. checkValidCode reads app for its messages, so the caller
   * must inject app first.
   */
  public static ChangePasswordPresenter newChangePasswordPresenter(
      LoginContract.Model model, LoginContract.View rootView) {
    return new ChangePasswordPresenter(model, rootView);
  }
}
