/*
 * Bridges UserModule.provideUserModel to Dagger's Factory type, so component code can depend on
 * UserContract.Model through a provider. Any caching has to come from a wrapper such as
 * DoubleCheck placed around this factory.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get asks modelProvider for a UserModel and passes it through the module; nothing is cached
 * at this level.
 */
public final class UserModule_ProvideUserModelFactory implements Factory<UserContract.Model> {
  private final UserModule module;

  private final Provider<UserModel> modelProvider;

  public UserModule_ProvideUserModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideUserModelFactory create(
      UserModule module, Provider<UserModel> modelProvider) {
    return new UserModule_ProvideUserModelFactory(module, modelProvider);
  }

  /**
   * Static path for callers that already hold a UserModel: it calls the module directly, without a
   * provider, and applies the same null check.
   */
  public static UserContract.Model proxyProvideUserModel(UserModule instance, UserModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
