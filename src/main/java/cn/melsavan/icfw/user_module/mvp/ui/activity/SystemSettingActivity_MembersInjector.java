/*
 * Fills a SystemSettingActivity's injected fields, taking one instance from each provider per
 * injection. The presenter goes through the base activity's injector, and the adapter is assigned
 * straight to the mAdapter field.
 */
package cn.melsavan.icfw.user_module.mvp.ui.activity;

import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemSettingAdapter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemSettingActivity_MembersInjector
    implements MembersInjector<SystemSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  private final Provider<SystemSettingAdapter> mAdapterProvider;

  public SystemSettingActivity_MembersInjector(
      Provider<UserPresenter> mPresenterProvider,
      Provider<SystemSettingAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SystemSettingActivity> create(
      Provider<UserPresenter> mPresenterProvider,
      Provider<SystemSettingAdapter> mAdapterProvider) {
    return new SystemSettingActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    // The presenter field is declared on the base activity, so the base injector sets it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Direct assignment works because mAdapter is not private and this class shares its package.
   */
  public static void injectMAdapter(
      SystemSettingActivity instance, SystemSettingAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
