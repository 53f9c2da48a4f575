/*
 * Fills ShortcutLoginActivity's presenter and RxPermissions from their providers, asking each
 * provider again on every injectMembers call. The presenter goes through the base activity's
 * injector, and RxPermissions is written directly to the activity's package-visible field.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import cn.melsavan.module_login.mvp.presenter.LoginPresenter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortcutLoginActivity_MembersInjector implements MembersInjector<ShortcutLoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public ShortcutLoginActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<ShortcutLoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new ShortcutLoginActivity_MembersInjector(
        mPresenterProvider, mRxPermissionsProvider);
  }

  @Override
  public void injectMembers(ShortcutLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
  }

  public static void injectMRxPermissions(ShortcutLoginActivity instance,
      RxPermissions mRxPermissions) {
    // A direct field write, which works only because mRxPermissions is non-private and in this
    // package.
    instance.mRxPermissions = mRxPermissions;
  }
}
