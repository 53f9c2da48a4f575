/*
 * Dagger members injector for AppDelegate that fills its two package-private lifecycle callback
 * fields from their Providers. injectMembers reads each provider once per call, the activity
 * lifecycle first and the RxLifecycle one second, and sets them through the static inject methods,
 * which callers can also use directly. AppDelegate.onCreate calls inject on its app component
 * before it registers these callbacks, so both fields are set by the time they are used.
 */
package com.melsavan.frame.base.delegate;

import com.melsavan.frame.integration.ActivityLifecycle;
import com.melsavan.frame.integration.lifecycle.ActivityLifecycleForRxLifecycle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDelegate_MembersInjector implements MembersInjector<AppDelegate> {
  private final Provider<ActivityLifecycle> mActivityLifecycleProvider;

  private final Provider<ActivityLifecycleForRxLifecycle> mActivityLifecycleForRxLifecycleProvider;

  public AppDelegate_MembersInjector(Provider<ActivityLifecycle> mActivityLifecycleProvider,
      Provider<ActivityLifecycleForRxLifecycle> mActivityLifecycleForRxLifecycleProvider) {
    this.mActivityLifecycleProvider = mActivityLifecycleProvider;
    this.mActivityLifecycleForRxLifecycleProvider = mActivityLifecycleForRxLifecycleProvider;
  }

  public static MembersInjector<AppDelegate> create(
      Provider<ActivityLifecycle> mActivityLifecycleProvider,
      Provider<ActivityLifecycleForRxLifecycle> mActivityLifecycleForRxLifecycleProvider) {
    return new AppDelegate_MembersInjector(mActivityLifecycleProvider, mActivityLifecycleForRxLifecycleProvider);
  }

  @Override
  public void injectMembers(AppDelegate instance) {
    // Whether get() returns a new or shared instance depends on how the binding is scoped in the
    // component.
    injectMActivityLifecycle(instance, mActivityLifecycleProvider.get());
    injectMActivityLifecycleForRxLifecycle(instance, mActivityLifecycleForRxLifecycleProvider.get());
  }

  public static void injectMActivityLifecycle(AppDelegate instance, ActivityLifecycle mActivityLifecycle) {
    instance.mActivityLifecycle = mActivityLifecycle;
  }

  public static void injectMActivityLifecycleForRxLifecycle(AppDelegate instance,
      ActivityLifecycleForRxLifecycle mActivityLifecycleForRxLifecycle) {
    instance.mActivityLifecycleForRxLifecycle = mActivityLifecycleForRxLifecycle;
  }
}
