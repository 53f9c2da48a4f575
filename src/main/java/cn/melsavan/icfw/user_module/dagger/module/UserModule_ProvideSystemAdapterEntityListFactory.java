/*
 * Produces the system settings entity list by calling the module's provideSystemAdapterEntityList
 * with a null check, through get() or the static proxy; create wraps a module in a new factory.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemAdapterEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserModule_ProvideSystemAdapterEntityListFactory
    implements Factory<List<SystemAdapterEntity>> {
  private final UserModule module;

  public UserModule_ProvideSystemAdapterEntityListFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public List<SystemAdapterEntity> get() {
    // Each get() builds a fresh ArrayList with one entity per SystemAdapterEntity.ListItem
    // constant, so two calls give two distinct lists.
    return Preconditions.checkNotNull(
        module.provideSystemAdapterEntityList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideSystemAdapterEntityListFactory create(UserModule module) {
    return new UserModule_ProvideSystemAdapterEntityListFactory(module);
  }

  public static List<SystemAdapterEntity> proxyProvideSystemAdapterEntityList(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSystemAdapterEntityList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
