/*
 * Fills UserPresenter's injected service and app fields. injectMembers takes a value from each
 * provider and hands it to the static helpers, which write the fields directly; this works because
 * service is package-private, app is protected, and this class shares their package. The factory
 * calls the same helpers right after construction.
 */
package cn.melsavan.icfw.user_module.mvp.presenter;

import android.app.Application;

import com.melsavan.commonservice.login.service.LoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<LoginService> serviceProvider;

  private final Provider<Application> appProvider;

  public UserPresenter_MembersInjector(
      Provider<LoginService> serviceProvider, Provider<Application> appProvider) {
    this.serviceProvider = serviceProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<UserPresenter> create(
      Provider<LoginService> serviceProvider, Provider<Application> appProvider) {
    return new UserPresenter_MembersInjector(serviceProvider, appProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    injectService(instance, serviceProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectService(UserPresenter instance, LoginService service) {
    instance.service = service;
  }

  public static void injectApp(UserPresenter instance, Application app) {
    instance.app = app;
  }
}
