/*
 * Produces a SecurityAdapter by calling the module's provideSecurityAdapter, either through get()
 * on a factory made by create or through the static proxy on a given module.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.ui.adapter.SecurityAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideSecurityAdapterFactory implements Factory<SecurityAdapter> {
  private final UserModule module;

  public UserModule_ProvideSecurityAdapterFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public SecurityAdapter get() {
    // No provider is needed because the module builds the security entity list itself; each call
    // here runs that construction again and yields a new adapter.
    return Preconditions.checkNotNull(
        module.provideSecurityAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideSecurityAdapterFactory create(UserModule module) {
    return new UserModule_ProvideSecurityAdapterFactory(module);
  }

  public static SecurityAdapter proxyProvideSecurityAdapter(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSecurityAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
