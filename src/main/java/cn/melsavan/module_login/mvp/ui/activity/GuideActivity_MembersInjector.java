/*
 * Injects a GuideActivity from two providers. The AppInitPresenter is handed to the base-activity
 * injector, and RxPermissions is written to mRxPermissions. Providers are stored at construction
 * and queried only inside injectMembers, one get per provider per call, with the presenter first.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import cn.melsavan.module_login.mvp.presenter.AppInitPresenter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<AppInitPresenter> mPresenterProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public GuideActivity_MembersInjector(Provider<AppInitPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<AppInitPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new GuideActivity_MembersInjector(mPresenterProvider, mRxPermissionsProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
  }

  /**
   * Writes the field directly, so it works only while mRxPermissions stays non-private.
   * injectMembers calls it, and it can also be used on its own.
   */
  public static void injectMRxPermissions(GuideActivity instance,
      RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }
}
