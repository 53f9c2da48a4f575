/*
 * Supplies the extras Cache by resolving Cache.Factory from its provider and passing it to
 * AppModule.provideExtras. get resolves the factory on every call and throws NullPointerException
 * if the result is null.
 */
package com.melsavan.frame.di.module;

import com.melsavan.frame.integration.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideExtrasFactory implements Factory<Cache<String, Object>> {
  private final Provider<Cache.Factory> cacheFactoryProvider;

  public AppModule_ProvideExtrasFactory(Provider<Cache.Factory> cacheFactoryProvider) {
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  @Override
  public Cache<String, Object> get() {
    return Preconditions.checkNotNull(AppModule.provideExtras(cacheFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideExtrasFactory create(Provider<Cache.Factory> cacheFactoryProvider) {
    return new AppModule_ProvideExtrasFactory(cacheFactoryProvider);
  }

  /**
   * Same null check without a Provider, for callers that already hold a Cache.Factory.
   */
  public static Cache<String, Object> proxyProvideExtras(Cache.Factory cacheFactory) {
    return Preconditions.checkNotNull(AppModule.provideExtras(cacheFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
