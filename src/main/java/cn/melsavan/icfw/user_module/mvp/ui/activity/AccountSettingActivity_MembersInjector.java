/*
 * Injects an AccountSettingActivity from two providers. On every call, injectMembers takes one
 * instance from each provider, hands the presenter to the base activity's injector and stores the
 * adapter through injectMAdapter. The static create method is the factory for this injector.
 * injectMAdapter writes the package-visible mAdapter field directly, which works because this
 * class shares the activity's package.
 */
package cn.melsavan.icfw.user_module.mvp.ui.activity;

import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserSettingAdapter;

import com.melsavan.frame.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingActivity_MembersInjector implements MembersInjector<AccountSettingActivity> {
    private final Provider<UserPresenter> mPresenterProvider;
    private final Provider<UserSettingAdapter> mAdapterProvider;

    public AccountSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider, Provider<UserSettingAdapter> mAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<AccountSettingActivity> create(Provider<UserPresenter> mPresenterProvider, Provider<UserSettingAdapter> mAdapterProvider) {
        return new AccountSettingActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
    }

    @Override
    public void injectMembers(AccountSettingActivity instance) {
        // The presenter is set first, then the adapter; both must be in place before the
        // activity's initActivity uses them.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
    }

    /**
     * Can also be called on its own to set only the adapter.
     */
    public static void injectMAdapter(AccountSettingActivity instance, UserSettingAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }
}
