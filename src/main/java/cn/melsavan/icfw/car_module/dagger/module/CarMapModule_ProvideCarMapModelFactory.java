/*
 * Factory for the CarContract.CarMapModel binding: it takes a CarMapModel from its provider and
 * passes it through CarMapModule.provideCarMapModel.
 */
package cn.melsavan.icfw.car_module.dagger.module;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.CarMapModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarMapModule_ProvideCarMapModelFactory implements Factory<CarContract.CarMapModel> {
  private final CarMapModule module;

  private final Provider<CarMapModel> modelProvider;

  public CarMapModule_ProvideCarMapModelFactory(
      CarMapModule module, Provider<CarMapModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CarContract.CarMapModel get() {
    // Each call asks the provider for a model. Because the binding is not marked @Nullable, a null
    // result fails at once with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideCarMapModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CarMapModule_ProvideCarMapModelFactory create(
      CarMapModule module, Provider<CarMapModel> modelProvider) {
    return new CarMapModule_ProvideCarMapModelFactory(module, modelProvider);
  }

  /**
   * Static path for a caller that already holds a CarMapModel; it runs the same null check without
   * going through a Provider.
   */
  public static CarContract.CarMapModel proxyProvideCarMapModel(
      CarMapModule instance, CarMapModel model) {
    return Preconditions.checkNotNull(
        instance.provideCarMapModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
