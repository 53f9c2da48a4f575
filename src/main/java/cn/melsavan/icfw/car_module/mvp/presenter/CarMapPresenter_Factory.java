/*
 * Dagger factory that builds CarMapPresenter. get() calls the constructor with the model and the
 * view from their providers, then sets the app field through the members injector, so each call
 * returns a new, fully injected instance. create() wraps the three providers, while
 * newCarMapPresenter only calls the constructor.
 */
package cn.melsavan.icfw.car_module.mvp.presenter;

import android.app.Application;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarMapPresenter_Factory implements Factory<CarMapPresenter> {
  private final Provider<CarContract.CarMapModel> modelProvider;

  private final Provider<CarContract.CarMapView> rootViewProvider;

  private final Provider<Application> appProvider;

  public CarMapPresenter_Factory(
      Provider<CarContract.CarMapModel> modelProvider,
      Provider<CarContract.CarMapView> rootViewProvider,
      Provider<Application> appProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public CarMapPresenter get() {
    CarMapPresenter instance =
        new CarMapPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection has to follow the constructor, because app is not a constructor parameter.
    CarMapPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static CarMapPresenter_Factory create(
      Provider<CarContract.CarMapModel> modelProvider,
      Provider<CarContract.CarMapView> rootViewProvider,
      Provider<Application> appProvider) {
    return new CarMapPresenter_Factory(modelProvider, rootViewProvider, appProvider);
  }

  /**
   * Builds the presenter without setting app, so app stays null unless injectApp is called
   * afterwards.
   */
  public static CarMapPresenter newCarMapPresenter(
      CarContract.CarMapModel model, CarContract.CarMapView rootView) {
    return new CarMapPresenter(model, rootView);
  }
}
