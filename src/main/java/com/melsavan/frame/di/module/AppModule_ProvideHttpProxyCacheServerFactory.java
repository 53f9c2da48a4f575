/*
 * Supplies the HttpProxyCacheServer for injection by calling AppModule.provideHttpProxyCacheServer
 * with the Application from a provider. get() reads the application at each call, while the static
 * helper takes an application directly.
 */
package com.melsavan.frame.di.module;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpProxyCacheServerFactory implements Factory<HttpProxyCacheServer> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideHttpProxyCacheServerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HttpProxyCacheServer get() {
    // A null from the module method fails at once with the given message instead of being
    // injected.
    return Preconditions.checkNotNull(AppModule.provideHttpProxyCacheServer(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideHttpProxyCacheServerFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideHttpProxyCacheServerFactory(applicationProvider);
  }

  public static HttpProxyCacheServer proxyProvideHttpProxyCacheServer(Application application) {
    return Preconditions.checkNotNull(AppModule.provideHttpProxyCacheServer(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
