/*
 * Sets AppInitPresenter's app field from a provider. It works either on an existing instance or
 * through the static injectApp, which the factory also calls.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppInitPresenter_MembersInjector implements MembersInjector<AppInitPresenter> {
  private final Provider<Application> appProvider;

  public AppInitPresenter_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<AppInitPresenter> create(Provider<Application> appProvider) {
    return new AppInitPresenter_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(AppInitPresenter instance) {
    // The provider is asked for a value at each injection, not when the injector is built.
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the package-private field directly and overwrites any earlier value.
   */
  public static void injectApp(AppInitPresenter instance, Application app) {
    instance.app = app;
  }
}
