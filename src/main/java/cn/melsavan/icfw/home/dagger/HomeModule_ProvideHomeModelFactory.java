/*
 * Dagger factory for the contract's model: it gets a HomeModel from its provider, passes it
 * through HomeModule.provideHomeModel and rejects a null result.
 */
package cn.melsavan.icfw.home.dagger;

import cn.melsavan.icfw.home.mvp.HomeContract;
import cn.melsavan.icfw.home.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeModelFactory
    implements Factory<HomeContract.HomeModel> {
  private final HomeModule module;

  private final Provider<HomeModel> modelProvider;

  public HomeModule_ProvideHomeModelFactory(
      HomeModule module, Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeContract.HomeModel get() {
    // Nothing is cached here, so each get() asks the provider and the module again; a null result
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideHomeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideHomeModelFactory create(
      HomeModule module, Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
  }

  /**
   * Static path for a caller that already holds a built model: it skips the provider but keeps the
   * same null check.
   */
  public static HomeContract.HomeModel proxyProvideHomeModel(
      HomeModule instance, HomeModel model) {
    return Preconditions.checkNotNull(
        instance.provideHomeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
