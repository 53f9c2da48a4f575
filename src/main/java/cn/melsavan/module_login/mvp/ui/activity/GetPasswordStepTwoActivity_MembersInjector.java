/*
 * Fills the injectable fields of a GetPasswordStepTwoActivity from two providers. The
 * ChangePasswordPresenter goes through the base-activity injector, and the AppManager is written
 * straight into the activity's appManager field. The constructor and create only store the
 * providers. Each injectMembers call asks each provider for one value, presenter first.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import cn.melsavan.module_login.mvp.presenter.ChangePasswordPresenter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.melsavan.frame.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPasswordStepTwoActivity_MembersInjector
    implements MembersInjector<GetPasswordStepTwoActivity> {
  private final Provider<ChangePasswordPresenter> mPresenterProvider;

  private final Provider<AppManager> appManagerProvider;

  public GetPasswordStepTwoActivity_MembersInjector(
      Provider<ChangePasswordPresenter> mPresenterProvider,
      Provider<AppManager> appManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<GetPasswordStepTwoActivity> create(
      Provider<ChangePasswordPresenter> mPresenterProvider,
      Provider<AppManager> appManagerProvider) {
    return new GetPasswordStepTwoActivity_MembersInjector(
        mPresenterProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(GetPasswordStepTwoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Static, so the same assignment can be used without an injector instance. It writes the field
   * directly, so appManager must stay visible from this package.
   */
  public static void injectAppManager(GetPasswordStepTwoActivity instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }
}
