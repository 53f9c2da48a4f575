/*
 * Factory for the CarMapView binding; it returns the view instance held by the given CarMapModule.
 */
package cn.melsavan.icfw.car_module.dagger.module;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarMapModule_ProvideCarMapViewFactory implements Factory<CarContract.CarMapView> {
  private final CarMapModule module;

  public CarMapModule_ProvideCarMapViewFactory(CarMapModule module) {
    this.module = module;
  }

  @Override
  public CarContract.CarMapView get() {
    // If the module was constructed with a null view, this throws a NullPointerException when the
    // view is injected, not later when it is used.
    return Preconditions.checkNotNull(
        module.provideCarMapView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CarMapModule_ProvideCarMapViewFactory create(CarMapModule module) {
    return new CarMapModule_ProvideCarMapViewFactory(module);
  }

  /**
   * Static variant that takes the module instance directly and applies the same null check.
   */
  public static CarContract.CarMapView proxyProvideCarMapView(CarMapModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCarMapView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
