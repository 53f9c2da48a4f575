/*
 * Supplies ControlPresenter instances for dependency injection. get() builds a new presenter from
 * the model and view providers, then sets its Application field through
 * ControlPresenter_MembersInjector. Each call to get() returns a new instance.
 */
package cn.melsavan.icfw.car_module.mvp.presenter;

import android.app.Application;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlPresenter_Factory implements Factory<ControlPresenter> {
  private final Provider<CarContract.ControlModel> modelProvider;

  private final Provider<CarContract.ControlView> rootViewProvider;

  private final Provider<Application> appProvider;

  public ControlPresenter_Factory(
      Provider<CarContract.ControlModel> modelProvider,
      Provider<CarContract.ControlView> rootViewProvider,
      Provider<Application> appProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ControlPresenter get() {
    // Construction comes first, so app is still unset while the constructor and initBodyStates
    // run.
    ControlPresenter instance = newControlPresenter(modelProvider.get(), rootViewProvider.get());
    ControlPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  /**
   * Holds the providers without resolving them until get() is called.
   */
  public static ControlPresenter_Factory create(
      Provider<CarContract.ControlModel> modelProvider,
      Provider<CarContract.ControlView> rootViewProvider,
      Provider<Application> appProvider) {
    return new ControlPresenter_Factory(modelProvider, rootViewProvider, appProvider);
  }

  public static ControlPresenter newControlPresenter(
      CarContract.ControlModel model, CarContract.ControlView rootView) {
    return new ControlPresenter(model, rootView);
  }
}
