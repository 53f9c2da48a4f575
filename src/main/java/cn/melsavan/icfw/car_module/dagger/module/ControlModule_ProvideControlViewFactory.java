/*
 * Factory for the ControlView binding; it returns the view instance held by the given
 * ControlModule.
 */
package cn.melsavan.icfw.car_module.dagger.module;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControlModule_ProvideControlViewFactory
    implements Factory<CarContract.ControlView> {
  private final ControlModule module;

  public ControlModule_ProvideControlViewFactory(ControlModule module) {
    this.module = module;
  }

  @Override
  public CarContract.ControlView get() {
    // If the module was constructed with a null view, this throws a NullPointerException when the
    // view is injected, not later when it is used.
    return Preconditions.checkNotNull(
        module.provideControlView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControlModule_ProvideControlViewFactory create(ControlModule module) {
    return new ControlModule_ProvideControlViewFactory(module);
  }

  /**
   * Static variant that takes the module instance directly and applies the same null check.
   */
  public static CarContract.ControlView proxyProvideControlView(ControlModule instance) {
    return Preconditions.checkNotNull(
        instance.provideControlView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
