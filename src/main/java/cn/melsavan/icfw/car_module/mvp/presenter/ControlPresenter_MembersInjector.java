/*
 * Sets ControlPresenter's injected Application field from a provider, either through injectMembers
 * or through the static injectApp, which ControlPresenter_Factory calls after construction.
 */
package cn.melsavan.icfw.car_module.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlPresenter_MembersInjector implements MembersInjector<ControlPresenter> {
  private final Provider<Application> appProvider;

  public ControlPresenter_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<ControlPresenter> create(Provider<Application> appProvider) {
    return new ControlPresenter_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(ControlPresenter instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(ControlPresenter instance, Application app) {
    // A direct field write, which works through the field's protected, same-package access.
    instance.app = app;
  }
}
