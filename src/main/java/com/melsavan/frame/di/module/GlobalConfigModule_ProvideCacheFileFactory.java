/*
 * Supplies the cache File by calling provideCacheFile on the held GlobalConfigModule with the
 * Application from its provider; each get call asks the module again.
 */
package com.melsavan.frame.di.module;

import android.app.Application;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalConfigModule_ProvideCacheFileFactory implements Factory<File> {
  private final GlobalConfigModule module;

  private final Provider<Application> applicationProvider;

  public GlobalConfigModule_ProvideCacheFileFactory(GlobalConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // A null File from the module throws NullPointerException with the message shown rather than
    // being injected.
    return Preconditions.checkNotNull(module.provideCacheFile(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideCacheFileFactory create(GlobalConfigModule module, Provider<Application> applicationProvider) {
    return new GlobalConfigModule_ProvideCacheFileFactory(module, applicationProvider);
  }
}
