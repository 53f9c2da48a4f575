/*
 * Fills HomePresenter's app field from an Application provider; HomePresenter_Factory reuses the
 * static injectApp after it constructs a presenter.
 */
package cn.melsavan.icfw.home.mvp;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector
    implements MembersInjector<HomePresenter> {
  private final Provider<Application> appProvider;

  public HomePresenter_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<Application> appProvider) {
    return new HomePresenter_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the field directly from this package, so app must not be private in HomePresenter.
   */
  public static void injectApp(HomePresenter instance, Application app) {
    instance.app = app;
  }
}
