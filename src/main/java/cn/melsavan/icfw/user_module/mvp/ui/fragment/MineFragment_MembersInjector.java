/*
 * Injects MineFragment's presenter. Each injectMembers call takes the provider's current value and
 * hands it to the base fragment's injector, which stores it as mPresenter.
 */
package cn.melsavan.icfw.user_module.mvp.ui.fragment;

import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;

import com.melsavan.frame.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment>
{
    private final Provider<UserPresenter> mPresenterProvider;

    public MineFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider)
    {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<UserPresenter> mPresenterProvider)
    {
        return new MineFragment_MembersInjector(mPresenterProvider);
    }

    /**
     * mPresenter stays null in the fragment until this has run, which is why refresh checks for
     * null first.
     */
    @Override public void injectMembers(MineFragment instance)
    {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
