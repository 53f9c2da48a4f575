/*
 * Produces the user settings entity list from the module's provideUserAdapterEntityList, rejecting
 * null, through get() on a factory built by create or through the static proxy.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserAdapterEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserModule_ProvideUserAdapterEntityListFactory
    implements Factory<List<UserAdapterEntity>> {
  private final UserModule module;

  public UserModule_ProvideUserAdapterEntityListFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public List<UserAdapterEntity> get() {
    // Each call builds a new ArrayList holding one UserAdapterEntity per
    // UserAdapterEntity.ListItem constant, in enum order, so separate calls never return the same
    // list.
    return Preconditions.checkNotNull(
        module.provideUserAdapterEntityList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideUserAdapterEntityListFactory create(UserModule module) {
    return new UserModule_ProvideUserAdapterEntityListFactory(module);
  }

  public static List<UserAdapterEntity> proxyProvideUserAdapterEntityList(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserAdapterEntityList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
