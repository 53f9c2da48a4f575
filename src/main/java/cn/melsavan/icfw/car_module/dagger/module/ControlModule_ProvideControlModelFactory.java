/*
 * Factory for the CarContract.ControlModel binding: it takes a ControlModel from its provider and
 * passes it through ControlModule.provideControlModel.
 */
package cn.melsavan.icfw.car_module.dagger.module;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.ControlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControlModule_ProvideControlModelFactory implements Factory<CarContract.ControlModel> {
  private final ControlModule module;

  private final Provider<ControlModel> modelProvider;

  public ControlModule_ProvideControlModelFactory(
      ControlModule module, Provider<ControlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CarContract.ControlModel get() {
    // Each call asks the provider for a model. Because the binding is not marked @Nullable, a null
    // result fails at once with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideControlModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControlModule_ProvideControlModelFactory create(
      ControlModule module, Provider<ControlModel> modelProvider) {
    return new ControlModule_ProvideControlModelFactory(module, modelProvider);
  }

  /**
   * Static path for a caller that already holds a ControlModel; it runs the same null check
   * without going through a Provider.
   */
  public static CarContract.ControlModel proxyProvideControlModel(
      ControlModule instance, ControlModel model) {
    return Preconditions.checkNotNull(
        instance.provideControlModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
