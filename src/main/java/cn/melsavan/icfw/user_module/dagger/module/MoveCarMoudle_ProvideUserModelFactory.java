/*
 * Builds MoveCarContract.Model instances by pulling a MoveCarModel from its provider and passing
 * it to the module's provideUserModel. The instance path runs through get(). The static create and
 * proxy methods let callers build the factory, or call the module directly without one.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;
import cn.melsavan.icfw.user_module.mvp.model.MoveCarModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoveCarMoudle_ProvideUserModelFactory implements Factory<MoveCarContract.Model> {
  private final MoveCarMoudle module;

  private final Provider<MoveCarModel> modelProvider;

  public MoveCarMoudle_ProvideUserModelFactory(MoveCarMoudle module, Provider<MoveCarModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MoveCarContract.Model get() {
    // The model is requested from the provider before the module is called, and a null result
    // throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoveCarMoudle_ProvideUserModelFactory create(
          MoveCarMoudle module, Provider<MoveCarModel> modelProvider) {
    return new MoveCarMoudle_ProvideUserModelFactory(module, modelProvider);
  }

  public static MoveCarContract.Model proxyProvideUserModel(MoveCarMoudle instance, MoveCarModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
