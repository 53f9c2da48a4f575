/*
 * A Dagger members injector that gives each LmkjBaseFragment its presenter. create wraps a
 * presenter provider, and injectMembers takes a presenter from that provider and passes it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.melsavan.commonres.fragment;

import com.melsavan.frame.base.BaseFragment_MembersInjector;
import com.melsavan.frame.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LmkjBaseFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<LmkjBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public LmkjBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<LmkjBaseFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new LmkjBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LmkjBaseFragment<P> instance) {
    // get() is called once for each injected fragment; the provider's scoping decides whether
    // fragments share a presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
