/*
 * Supplies RxCache by calling ClientModule.provideRxCache with the Application, the
 * RxCacheConfiguration and the cache directory. Each of these is pulled from its own provider on
 * every get call. The configuration is passed on exactly as its provider returns it, null
 * included; only the returned RxCache is checked.
 */
package com.melsavan.frame.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;

import java.io.File;

import javax.inject.Provider;

public final class ClientModule_ProvideRxCacheFactory implements Factory<RxCache> {
  private final Provider<Application> applicationProvider;

  private final Provider<ClientModule.RxCacheConfiguration> configurationProvider;

  private final Provider<File> cacheDirectoryProvider;

  public ClientModule_ProvideRxCacheFactory(Provider<Application> applicationProvider,
      Provider<ClientModule.RxCacheConfiguration> configurationProvider,
      Provider<File> cacheDirectoryProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  @Override
  public RxCache get() {
    // Each call invokes provideRxCache anew and nothing is kept in this factory; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(ClientModule.provideRxCache(applicationProvider.get(), configurationProvider.get(), cacheDirectoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRxCacheFactory create(Provider<Application> applicationProvider,
      Provider<ClientModule.RxCacheConfiguration> configurationProvider,
      Provider<File> cacheDirectoryProvider) {
    return new ClientModule_ProvideRxCacheFactory(applicationProvider, configurationProvider, cacheDirectoryProvider);
  }

  /**
   * Direct variant taking the three values already resolved, with the same null check on the
   * result.
   */
  public static RxCache proxyProvideRxCache(Application application,
      ClientModule.RxCacheConfiguration configuration, File cacheDirectory) {
    return Preconditions.checkNotNull(ClientModule.provideRxCache(application, configuration, cacheDirectory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
