/*
 * Exposes the optional HTTP configuration stored in GlobalConfigModule as a Factory for
 * ClientModule.LmkjHttpConfiguration.
 */
package com.melsavan.frame.di.module;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideOkhttpConfigurationFactory implements Factory<ClientModule.LmkjHttpConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideOkhttpConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public ClientModule.LmkjHttpConfiguration get() {
    // Unlike the other factories, there is no null check, because this provider is Nullable. A
    // null passes through to ClientModule.provideHttpUtils, which then returns the utility
    // unconfigured.
    return module.provideOkhttpConfiguration();
  }

  public static GlobalConfigModule_ProvideOkhttpConfigurationFactory create(
      GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideOkhttpConfigurationFactory(module);
  }

  @Nullable
  public static ClientModule.LmkjHttpConfiguration proxyProvideOkhttpConfiguration(
      GlobalConfigModule instance) {
    return instance.provideOkhttpConfiguration();
  }
}
