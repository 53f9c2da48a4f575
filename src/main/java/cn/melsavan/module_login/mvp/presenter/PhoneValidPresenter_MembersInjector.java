/*
 * Sets the injected Application field on a PhoneValidPresenter or one of its subclasses. The
 * static injectApp writes the protected field directly, which works because it is in the same
 * package, and LoginPresenter's factory and members injector both reuse it.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneValidPresenter_MembersInjector
    implements MembersInjector<PhoneValidPresenter> {
  private final Provider<Application> appProvider;

  public PhoneValidPresenter_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<PhoneValidPresenter> create(Provider<Application> appProvider) {
    return new PhoneValidPresenter_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(PhoneValidPresenter instance) {
    // Takes a fresh value from the provider for each injection.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(PhoneValidPresenter instance, Application app) {
    instance.app = app;
  }
}
