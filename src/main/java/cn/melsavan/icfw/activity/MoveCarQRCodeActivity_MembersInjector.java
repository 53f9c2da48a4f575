/*
 * Supplies `MoveCarQRCodeActivity`'s presenter. `create` wraps a presenter `Provider`, and each
 * `injectMembers` call takes one presenter from that provider. It then hands the presenter to
 * `BaseActivity_MembersInjector.injectMPresenter`, which stores it in the activity's `mPresenter`.
 */
package cn.melsavan.icfw.activity;

import cn.melsavan.icfw.user_module.mvp.presenter.UserMoveCarPresenter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveCarQRCodeActivity_MembersInjector implements MembersInjector<MoveCarQRCodeActivity> {
  private final Provider<UserMoveCarPresenter> mPresenterProvider;

  public MoveCarQRCodeActivity_MembersInjector(Provider<UserMoveCarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoveCarQRCodeActivity> create(
      Provider<UserMoveCarPresenter> mPresenterProvider) {
    return new MoveCarQRCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoveCarQRCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
