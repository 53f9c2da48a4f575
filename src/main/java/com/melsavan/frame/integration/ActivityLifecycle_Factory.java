/*
 * Builds ActivityLifecycle instances for Dagger from five providers. get() resolves the manager,
 * the application and the extras cache right away. The two fragment-callback providers are wrapped
 * with DoubleCheck.lazy, so each is resolved only on its first get() and then reused by that Lazy.
 * Each call to get() builds a new ActivityLifecycle with new Lazy wrappers; create() only stores
 * the providers and does no other work.
 */
package com.melsavan.frame.integration;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.melsavan.frame.integration.cache.Cache;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ActivityLifecycle_Factory implements Factory<ActivityLifecycle> {
  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<Cache<String, Object>> mExtrasProvider;

  private final Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider;

  private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecyclesProvider;

  public ActivityLifecycle_Factory(Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider, Provider<Cache<String, Object>> mExtrasProvider,
      Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider,
      Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecyclesProvider) {
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mExtrasProvider = mExtrasProvider;
    this.mFragmentLifecycleProvider = mFragmentLifecycleProvider;
    this.mFragmentLifecyclesProvider = mFragmentLifecyclesProvider;
  }

  @Override
  public ActivityLifecycle get() {
    // The argument order must match the ActivityLifecycle constructor: manager, application,
    // extras, single fragment callback, callback list.
    return new ActivityLifecycle(mAppManagerProvider.get(), mApplicationProvider.get(), mExtrasProvider.get(),
        DoubleCheck.lazy(mFragmentLifecycleProvider), DoubleCheck.lazy(mFragmentLifecyclesProvider));
  }

  /**
   * Static entry point used instead of the constructor; it only holds the providers for later
   * get() calls.
   */
  public static ActivityLifecycle_Factory create(Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider, Provider<Cache<String, Object>> mExtrasProvider,
      Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider,
      Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecyclesProvider) {
    return new ActivityLifecycle_Factory(mAppManagerProvider, mApplicationProvider, mExtrasProvider,
        mFragmentLifecycleProvider, mFragmentLifecyclesProvider);
  }
}
