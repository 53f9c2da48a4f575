/*
 * Sets CarMapPresenter's field-injected Application after the object is constructed. injectMembers
 * takes the value from the provider, while the static injectApp lets CarMapPresenter_Factory
 * assign a value it already holds.
 */
package cn.melsavan.icfw.car_module.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarMapPresenter_MembersInjector implements MembersInjector<CarMapPresenter> {
  private final Provider<Application> appProvider;

  public CarMapPresenter_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<CarMapPresenter> create(Provider<Application> appProvider) {
    return new CarMapPresenter_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(CarMapPresenter instance) {
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(CarMapPresenter instance, Application app) {
    // Writes the protected field directly, which works because this class is in the presenter's
    // package.
    instance.app = app;
  }
}
