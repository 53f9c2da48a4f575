/*
 * Supplies the singleton-scoped LmkjHttpUtil by passing the Application and the optional
 * LmkjHttpConfiguration from their providers to ClientModule.provideHttpUtils. get() reads both
 * values on every call, and the static proxy takes them directly.
 */
package com.melsavan.frame.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import http.LmkjHttpUtil;

import javax.inject.Provider;

public final class ClientModule_ProvideHttpUtilsFactory implements Factory<LmkjHttpUtil> {
  private final Provider<Application> applicationProvider;

  /**
   * May yield null, which provideHttpUtils accepts and treats as no extra configuration.
   */
  private final Provider<ClientModule.LmkjHttpConfiguration> configurationProvider;

  public ClientModule_ProvideHttpUtilsFactory(Provider<Application> applicationProvider,
      Provider<ClientModule.LmkjHttpConfiguration> configurationProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LmkjHttpUtil get() {
    // Only the result is null-checked, and a null configuration passes straight through. Since
    // provideHttpUtils always constructs a new utility, the check passes for the code shown.
    return Preconditions.checkNotNull(ClientModule.provideHttpUtils(applicationProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideHttpUtilsFactory create(
      Provider<Application> applicationProvider,
      Provider<ClientModule.LmkjHttpConfiguration> configurationProvider) {
    return new ClientModule_ProvideHttpUtilsFactory(applicationProvider, configurationProvider);
  }

  public static LmkjHttpUtil proxyProvideHttpUtils(Application application,
      ClientModule.LmkjHttpConfiguration configuration) {
    return Preconditions.checkNotNull(ClientModule.provideHttpUtils(application, configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
