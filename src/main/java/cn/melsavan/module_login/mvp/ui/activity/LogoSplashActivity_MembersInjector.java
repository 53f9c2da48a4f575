/*
 * Fills the splash activity's injected fields from three providers. Each injectMembers call asks
 * every provider once, in order: presenter, permissions, then login service. The presenter is set
 * through the base activity's injector, and the other two are written straight into
 * package-visible fields.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import cn.melsavan.module_login.mvp.presenter.AppInitPresenter;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoSplashActivity_MembersInjector implements MembersInjector<LogoSplashActivity> {
  /**
   * Providers are held instead of values, so each injection asks them again; whether that yields a
   * shared or a new object depends on how each is bound.
   */
  private final Provider<AppInitPresenter> mPresenterProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<LoginService> serviceProvider;

  public LogoSplashActivity_MembersInjector(
      Provider<AppInitPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<LoginService> serviceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LogoSplashActivity> create(
      Provider<AppInitPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<LoginService> serviceProvider) {
    // Static factory that does exactly what the constructor does.
    return new LogoSplashActivity_MembersInjector(
        mPresenterProvider, mRxPermissionsProvider, serviceProvider);
  }

  @Override
  public void injectMembers(LogoSplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectMRxPermissions(LogoSplashActivity instance,
      RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }

  public static void injectService(LogoSplashActivity instance, LoginService service) {
    instance.service = service;
  }
}
