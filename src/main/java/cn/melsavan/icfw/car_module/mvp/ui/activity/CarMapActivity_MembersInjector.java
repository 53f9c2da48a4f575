/*
 * Supplies a CarMapActivity with its presenter: injectMembers takes a CarMapPresenter from the
 * provider held since construction and hands it to BaseActivity_MembersInjector.injectMPresenter
 * to set the base class's presenter field.
 */
package cn.melsavan.icfw.car_module.mvp.ui.activity;

import cn.melsavan.icfw.car_module.mvp.presenter.CarMapPresenter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarMapActivity_MembersInjector implements MembersInjector<CarMapActivity> {
  private final Provider<CarMapPresenter> mPresenterProvider;

  public CarMapActivity_MembersInjector(Provider<CarMapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarMapActivity> create(
      Provider<CarMapPresenter> mPresenterProvider) {
    return new CarMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarMapActivity instance) {
    // get runs on every call, so whether activities share an instance depends on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
