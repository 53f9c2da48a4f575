/*
 * Gives a LogoutFragment its presenter. injectMembers takes a LoginPresenter from the provider and
 * stores it through the base fragment's injector, which fills the mPresenter field that
 * LogoutFragment checks before showing its dialog.
 */
package cn.melsavan.module_login.mvp.ui.frament;

import cn.melsavan.module_login.mvp.presenter.LoginPresenter;

import com.melsavan.frame.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutFragment_MembersInjector implements MembersInjector<LogoutFragment> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LogoutFragment_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogoutFragment> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LogoutFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogoutFragment instance) {
    // The provider is asked on every call, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
