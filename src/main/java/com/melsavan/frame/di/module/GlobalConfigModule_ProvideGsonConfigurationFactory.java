/*
 * Passes through the GlobalConfigModule's optional GsonConfiguration, asking the module on each
 * get call.
 */
package com.melsavan.frame.di.module;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideGsonConfigurationFactory implements Factory<AppModule.GsonConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideGsonConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public AppModule.GsonConfiguration get() {
    // There is no null check: null is allowed, and AppModule.provideGson accepts it by keeping the
    // default GsonBuilder settings.
    return module.provideGsonConfiguration();
  }

  public static GlobalConfigModule_ProvideGsonConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideGsonConfigurationFactory(module);
  }
}
