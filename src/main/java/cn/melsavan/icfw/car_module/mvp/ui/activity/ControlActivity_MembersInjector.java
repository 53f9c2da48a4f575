/*
 * Fills ControlActivity's presenter: each injectMembers call takes one ControlPresenter from the
 * provider and passes it to the base-activity injector, which stores it as mPresenter.
 */
package cn.melsavan.icfw.car_module.mvp.ui.activity;

import cn.melsavan.icfw.car_module.mvp.presenter.ControlPresenter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlActivity_MembersInjector implements MembersInjector<ControlActivity> {
  private final Provider<ControlPresenter> mPresenterProvider;

  public ControlActivity_MembersInjector(Provider<ControlPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ControlActivity> create(
      Provider<ControlPresenter> mPresenterProvider) {
    return new ControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ControlActivity instance) {
    // A new provider call is made on every injection, so the instance's scope is up to the
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
