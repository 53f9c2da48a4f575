/*
 * Dagger factory for HomePresenter: get() constructs a presenter from the model and view
 * providers, then sets its app field through HomePresenter_MembersInjector, so constructor
 * injection always happens before field injection.
 */
package cn.melsavan.icfw.home.mvp;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.HomeModel> modelProvider;

  private final Provider<HomeContract.HomeView> rootViewProvider;

  private final Provider<Application> appProvider;

  public HomePresenter_Factory(
      Provider<HomeContract.HomeModel> modelProvider,
      Provider<HomeContract.HomeView> rootViewProvider,
      Provider<Application> appProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public HomePresenter get() {
    // A new presenter is built on each call; this factory keeps no instance of its own.
    HomePresenter instance =
        newHomePresenter(modelProvider.get(), rootViewProvider.get());
    // The app field is set only after the constructor returns, so the HomePresenter constructor
    // cannot rely on app.
    HomePresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(
      Provider<HomeContract.HomeModel> modelProvider,
      Provider<HomeContract.HomeView> rootViewProvider,
      Provider<Application> appProvider) {
    return new HomePresenter_Factory(modelProvider, rootViewProvider, appProvider);
  }

  /**
   * Constructs the presenter without field injection; a caller that uses this directly must call
   * injectApp itself.
   */
  public static HomePresenter newHomePresenter(
      HomeContract.HomeModel model, HomeContract.HomeView rootView) {
    return new HomePresenter(model, rootView);
  }
}
