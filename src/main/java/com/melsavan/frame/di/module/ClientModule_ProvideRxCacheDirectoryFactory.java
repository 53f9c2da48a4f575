/*
 * Supplies the RxCache directory by passing the cache directory from its provider to
 * ClientModule.provideRxCacheDirectory. get looks up the provider on each call.
 */
package com.melsavan.frame.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ClientModule_ProvideRxCacheDirectoryFactory implements Factory<File> {
  private final Provider<File> cacheDirProvider;

  public ClientModule_ProvideRxCacheDirectoryFactory(Provider<File> cacheDirProvider) {
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {
    // A null directory from provideRxCacheDirectory throws NullPointerException here rather than
    // reaching injection sites.
    return Preconditions.checkNotNull(ClientModule.provideRxCacheDirectory(cacheDirProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRxCacheDirectoryFactory create(Provider<File> cacheDirProvider) {
    return new ClientModule_ProvideRxCacheDirectoryFactory(cacheDirProvider);
  }

  /**
   * Same check for a caller that already holds the base directory.
   */
  public static File proxyProvideRxCacheDirectory(File cacheDir) {
    return Preconditions.checkNotNull(ClientModule.provideRxCacheDirectory(cacheDir), "Cannot return null from a non-@Nullable @Provides method");
  }
}
