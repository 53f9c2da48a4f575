/*
 * Supplies UserMoveCarPresenter instances for dependency injection: it holds providers for the
 * model and the view, and each get call asks both for a value and builds a new presenter from
 * them. The static create method is a shortcut to the constructor.
 */
package cn.melsavan.icfw.user_module.mvp.presenter;

import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMoveCarPresenter_Factory implements Factory<UserMoveCarPresenter> {
  private final Provider<MoveCarContract.Model> modelProvider;

  private final Provider<MoveCarContract.View> rootViewProvider;

  public UserMoveCarPresenter_Factory(
      Provider<MoveCarContract.Model> modelProvider,
      Provider<MoveCarContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public UserMoveCarPresenter get() {
    return new UserMoveCarPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static UserMoveCarPresenter_Factory create(
      Provider<MoveCarContract.Model> modelProvider,
      Provider<MoveCarContract.View> rootViewProvider) {
    return new UserMoveCarPresenter_Factory(modelProvider, rootViewProvider);
  }
}
