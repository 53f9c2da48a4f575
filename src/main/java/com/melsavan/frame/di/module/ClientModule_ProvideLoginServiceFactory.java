/*
 * Supplies a LoginService from ClientModule.provideLoginService, which takes no arguments, so a
 * single static instance is returned from every create call.
 */
package com.melsavan.frame.di.module;

import com.melsavan.commonservice.login.service.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private static final ClientModule_ProvideLoginServiceFactory INSTANCE = new ClientModule_ProvideLoginServiceFactory();

  @Override
  public LoginService get() {
    // A null result throws NullPointerException with the message shown instead of being injected.
    return Preconditions.checkNotNull(ClientModule.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideLoginServiceFactory create() {
    return INSTANCE;
  }

  public static LoginService proxyProvideLoginService() {
    return Preconditions.checkNotNull(ClientModule.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
