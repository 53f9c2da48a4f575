/*
 * Injects the Application field into an existing LoginPresenter by delegating to
 * PhoneValidPresenter's static injectApp, since the field is declared in that parent class.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Application> appProvider;

  public LoginPresenter_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<Application> appProvider) {
    return new LoginPresenter_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // The provider is asked for a value on every call.
    PhoneValidPresenter_MembersInjector.injectApp(instance, appProvider.get());
  }
}
