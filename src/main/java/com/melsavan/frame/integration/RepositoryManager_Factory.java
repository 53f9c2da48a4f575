/*
 * Dagger factory for RepositoryManager. get() wraps the RxCache and LmkjHttpUtil providers in
 * DoubleCheck.lazy, so neither is built until the manager asks for it, and it resolves the
 * Application and Cache.Factory at once. Each get() call makes a new manager with its own Lazy
 * wrappers; create() only stores the four providers.
 */
package com.melsavan.frame.integration;

import android.app.Application;

import com.melsavan.frame.integration.cache.Cache;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import http.LmkjHttpUtil;

import io.rx_cache2.internal.RxCache;

import javax.inject.Provider;

public final class RepositoryManager_Factory implements Factory<RepositoryManager> {
  private final Provider<RxCache> rxCacheProvider;

  private final Provider<LmkjHttpUtil> httpUtilProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Cache.Factory> cachefactoryProvider;

  public RepositoryManager_Factory(Provider<RxCache> rxCacheProvider,
      Provider<LmkjHttpUtil> httpUtilProvider, Provider<Application> applicationProvider,
      Provider<Cache.Factory> cachefactoryProvider) {
    this.rxCacheProvider = rxCacheProvider;
    this.httpUtilProvider = httpUtilProvider;
    this.applicationProvider = applicationProvider;
    this.cachefactoryProvider = cachefactoryProvider;
  }

  @Override
  public RepositoryManager get() {
    // Argument order follows the constructor: RxCache, HTTP utility, Application, cache factory.
    return new RepositoryManager(DoubleCheck.lazy(rxCacheProvider), DoubleCheck.lazy(httpUtilProvider),
        applicationProvider.get(), cachefactoryProvider.get());
  }

  public static RepositoryManager_Factory create(Provider<RxCache> rxCacheProvider,
      Provider<LmkjHttpUtil> httpUtilProvider, Provider<Application> applicationProvider,
      Provider<Cache.Factory> cachefactoryProvider) {
    return new RepositoryManager_Factory(rxCacheProvider, httpUtilProvider, applicationProvider, cachefactoryProvider);
  }
}
