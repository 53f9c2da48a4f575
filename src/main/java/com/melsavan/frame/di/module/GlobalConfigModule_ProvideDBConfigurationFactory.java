/*
 * Exposes GlobalConfigModule.provideDBConfiguration as a Factory, reading it from the module
 * instance held since construction.
 */
package com.melsavan.frame.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideDBConfigurationFactory implements Factory<DBModule.DBConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideDBConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public DBModule.DBConfiguration get() {
    // The module already turns an unset configuration into DBConfiguration.EMPTY, so callers get
    // that instead of null; a null result here fails at once with the given message.
    return Preconditions.checkNotNull(module.provideDBConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideDBConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideDBConfigurationFactory(module);
  }

  public static DBModule.DBConfiguration proxyProvideDBConfiguration(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideDBConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
