/*
 * Passes through the GlobalConfigModule's optional RxCacheConfiguration, asking the module on each
 * get call.
 */
package com.melsavan.frame.di.module;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideRxCacheConfigurationFactory implements Factory<ClientModule.RxCacheConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideRxCacheConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public ClientModule.RxCacheConfiguration get() {
    // Returned without a null check: null is a permitted value, matching the @Nullable on get.
    return module.provideRxCacheConfiguration();
  }

  public static GlobalConfigModule_ProvideRxCacheConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideRxCacheConfigurationFactory(module);
  }
}
