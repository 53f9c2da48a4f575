/*
 * Builds Gson through AppModule.provideGson, fetching the Application and the optional
 * GsonConfiguration from their providers on each get call and rejecting a null result.
 */
package com.melsavan.frame.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppModule.GsonConfiguration> configurationProvider;

  public AppModule_ProvideGsonFactory(Provider<Application> applicationProvider,
      Provider<AppModule.GsonConfiguration> configurationProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Gson get() {
    // The configuration may be null, and provideGson then returns a Gson with GsonBuilder
    // defaults, so only the result is null-checked.
    return Preconditions.checkNotNull(AppModule.provideGson(applicationProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGsonFactory create(Provider<Application> applicationProvider,
      Provider<AppModule.GsonConfiguration> configurationProvider) {
    return new AppModule_ProvideGsonFactory(applicationProvider, configurationProvider);
  }

  /**
   * Direct variant for callers that already hold both values; the configuration may be null here
   * as well.
   */
  public static Gson proxyProvideGson(Application application, AppModule.GsonConfiguration configuration) {
    return Preconditions.checkNotNull(AppModule.provideGson(application, configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
