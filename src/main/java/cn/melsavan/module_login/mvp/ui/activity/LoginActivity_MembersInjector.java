/*
 * Injects a LoginActivity from three providers. The LoginPresenter goes through the base-activity
 * injector, then RxPermissions and LoginService are written straight into mRxPermissions and
 * service. The constructor and create only store the providers. Each injectMembers call asks every
 * provider for one value in that order, so the providers' scoping decides whether activities share
 * an instance.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import cn.melsavan.module_login.mvp.presenter.LoginPresenter;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<LoginService> serviceProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider, Provider<LoginService> serviceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider, Provider<LoginService> serviceProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider, mRxPermissionsProvider, serviceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
    // service is set here, so it is available once injection finishes; initActivity reads it to
    // prefill the username.
    injectService(instance, serviceProvider.get());
  }

  public static void injectMRxPermissions(LoginActivity instance,
      RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }

  /**
   * Like injectMRxPermissions, this is a static direct field write, so service must stay
   * non-private.
   */
  public static void injectService(LoginActivity instance, LoginService service) {
    instance.service = service;
  }
}
