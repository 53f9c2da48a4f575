/*
 * Builds ActivityLifecycleForRxLifecycle objects for the dependency graph. create keeps the
 * provider of the fragment callbacks, and each get call makes a new object that holds a lazy
 * wrapper around that provider.
 */
package com.melsavan.frame.integration.lifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLifecycleForRxLifecycle_Factory implements Factory<ActivityLifecycleForRxLifecycle> {
  private final Provider<FragmentLifecycleForRxLifecycle> mFragmentLifecycleProvider;

  public ActivityLifecycleForRxLifecycle_Factory(
      Provider<FragmentLifecycleForRxLifecycle> mFragmentLifecycleProvider) {
    this.mFragmentLifecycleProvider = mFragmentLifecycleProvider;
  }

  @Override
  public ActivityLifecycleForRxLifecycle get() {
    // DoubleCheck.lazy asks the provider only on the first Lazy.get and returns that same instance
    // on every later call.
    return new ActivityLifecycleForRxLifecycle(DoubleCheck.lazy(mFragmentLifecycleProvider));
  }

  public static ActivityLifecycleForRxLifecycle_Factory create(
      Provider<FragmentLifecycleForRxLifecycle> mFragmentLifecycleProvider) {
    return new ActivityLifecycleForRxLifecycle_Factory(mFragmentLifecycleProvider);
  }
}
