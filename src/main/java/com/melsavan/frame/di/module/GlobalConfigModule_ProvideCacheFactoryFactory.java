/*
 * Supplies Cache.Factory by calling provideCacheFactory on the GlobalConfigModule instance it
 * holds, passing the Application resolved from its provider on each get call. Unlike the static
 * AppModule factories, this one needs the configured module object, so create takes it as an
 * argument.
 */
package com.melsavan.frame.di.module;

import android.app.Application;
import com.melsavan.frame.integration.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalConfigModule_ProvideCacheFactoryFactory implements Factory<Cache.Factory> {
  private final GlobalConfigModule module;

  private final Provider<Application> applicationProvider;

  public GlobalConfigModule_ProvideCacheFactoryFactory(GlobalConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache.Factory get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideCacheFactory(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideCacheFactoryFactory create(GlobalConfigModule module, Provider<Application> applicationProvider) {
    return new GlobalConfigModule_ProvideCacheFactoryFactory(module, applicationProvider);
  }
}
