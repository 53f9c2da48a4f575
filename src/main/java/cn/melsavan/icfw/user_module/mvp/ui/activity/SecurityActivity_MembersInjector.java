/*
 * Fills a SecurityActivity's injected fields, taking one instance from each provider per
 * injection. The presenter is set through the base activity's injector, and the adapter is
 * assigned straight to the mAdapter field.
 */
package cn.melsavan.icfw.user_module.mvp.ui.activity;

import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SecurityAdapter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityActivity_MembersInjector implements MembersInjector<SecurityActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  private final Provider<SecurityAdapter> mAdapterProvider;

  public SecurityActivity_MembersInjector(
      Provider<UserPresenter> mPresenterProvider, Provider<SecurityAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SecurityActivity> create(
      Provider<UserPresenter> mPresenterProvider, Provider<SecurityAdapter> mAdapterProvider) {
    return new SecurityActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SecurityActivity instance) {
    // The presenter field belongs to the base activity, so its own injector sets it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Works because mAdapter is not private and this class shares its package.
   */
  public static void injectMAdapter(SecurityActivity instance, SecurityAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
