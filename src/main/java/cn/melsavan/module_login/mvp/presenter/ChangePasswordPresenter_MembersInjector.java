/*
 * Injects the app field into an existing ChangePasswordPresenter from its single Application
 * provider.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordPresenter_MembersInjector
    implements MembersInjector<ChangePasswordPresenter> {
  private final Provider<Application> appProvider;

  public ChangePasswordPresenter_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<ChangePasswordPresenter> create(
      Provider<Application> appProvider) {
    return new ChangePasswordPresenter_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(ChangePasswordPresenter instance) {
    // Delegates to PhoneValidPresenter_MembersInjector because app is inherited. The provider is
    // asked for a value on each call.
    PhoneValidPresenter_MembersInjector.injectApp(instance, appProvider.get());
  }
}
