/*
 * Sets UserModel's package-private login service field: injectMembers pulls a service from its
 * provider on each call, while the static injectService assigns a given service directly and is
 * what UserModel_Factory uses after construction.
 */
package cn.melsavan.icfw.user_module.mvp.model;

import com.melsavan.commonservice.login.service.LoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserModel_MembersInjector implements MembersInjector<UserModel> {
  private final Provider<LoginService> serviceProvider;

  public UserModel_MembersInjector(Provider<LoginService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UserModel> create(Provider<LoginService> serviceProvider) {
    return new UserModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UserModel instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(UserModel instance, LoginService service) {
    instance.service = service;
  }
}
