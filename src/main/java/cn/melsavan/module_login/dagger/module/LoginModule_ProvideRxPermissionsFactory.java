/*
 * Wraps LoginModule.provideRxPermissions as a Dagger Factory. The component calls get() whenever
 * it needs the object. The static proxy reaches the same provider method from a module instance,
 * with no factory object. Both paths turn a null result into a NullPointerException through
 * Preconditions.checkNotNull.
 */
package cn.melsavan.module_login.dagger.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RxPermissions from the module alone; it has no other dependencies.
 */
public final class LoginModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final LoginModule module;

  public LoginModule_ProvideRxPermissionsFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return Preconditions.checkNotNull(module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideRxPermissionsFactory create(LoginModule module) {
    return new LoginModule_ProvideRxPermissionsFactory(module);
  }

  /**
   * Same null check as get(), for callers that hold only the module.
   */
  public static RxPermissions proxyProvideRxPermissions(LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
