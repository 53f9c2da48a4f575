/*
 * Builds AppInitPresenter for Dagger. Each get() takes a model and a view from their providers,
 * calls the constructor, then sets the app field through AppInitPresenter_MembersInjector.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;

import cn.melsavan.module_login.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInitPresenter_Factory implements Factory<AppInitPresenter> {
  private final Provider<LoginContract.Model> modelProvider;

  private final Provider<LoginContract.View> rootViewProvider;

  private final Provider<Application> appProvider;

  public AppInitPresenter_Factory(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> appProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public AppInitPresenter get() {
    // The constructor runs before injectApp, so app stays null until the next line has run.
    AppInitPresenter instance = new AppInitPresenter(modelProvider.get(), rootViewProvider.get());
    AppInitPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  /**
   * Static shortcut for the constructor. No provider is called until get().
   */
  public static AppInitPresenter_Factory create(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> appProvider) {
    return new AppInitPresenter_Factory(modelProvider, rootViewProvider, appProvider);
  }

  /**
   * Returns a presenter with app unset. The caller must set it before appInit, because the
   * clipboard read goes through app.
   */
  public static AppInitPresenter newAppInitPresenter(
      LoginContract.Model model, LoginContract.View rootView) {
    return new AppInitPresenter(model, rootView);
  }
}
