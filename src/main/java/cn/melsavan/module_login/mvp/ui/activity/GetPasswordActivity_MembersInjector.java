/*
 * Fills GetPasswordActivity's injected fields from two providers: injectMembers first sets the
 * presenter through the base activity's injector, then the RxPermissions field. Each call asks the
 * providers again, so whether instances are shared depends on how they are scoped.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import cn.melsavan.module_login.mvp.presenter.ChangePasswordPresenter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPasswordActivity_MembersInjector implements MembersInjector<GetPasswordActivity> {
  private final Provider<ChangePasswordPresenter> mPresenterProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public GetPasswordActivity_MembersInjector(Provider<ChangePasswordPresenter> mPresenterProvider, Provider<RxPermissions> mRxPermissionsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  public static MembersInjector<GetPasswordActivity> create(
      Provider<ChangePasswordPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new GetPasswordActivity_MembersInjector(mPresenterProvider, mRxPermissionsProvider);
  }

  @Override
  public void injectMembers(GetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
  }

  public static void injectMRxPermissions(GetPasswordActivity instance,
      RxPermissions mRxPermissions) {
    // The field is written directly, which is why mRxPermissions in the activity cannot be
    // private.
    instance.mRxPermissions = mRxPermissions;
  }
}
