/*
 * Ties Activity and Fragment lifecycles to RxLifecycleUtils. When a FragmentActivity is created,
 * this registers the shared FragmentLifecycleForRxLifecycle on its support FragmentManager,
 * including child fragments. When any activity is destroyed, it calls RxLifecycleUtils.dispatchEnd
 * for that activity; the other callbacks do nothing. The fragment callback sits behind a Dagger
 * Lazy, so it is built when the first FragmentActivity is created and the same instance is
 * registered on every later one.
 */
package com.melsavan.frame.integration.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.melsavan.frame.utils.RxLifecycleUtils;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: 配合 {@link RxLifecycleUtils#bindToLifecycle} 使用,
 * Activity 销毁时结束与它绑定的 RxJava 订阅,并给 Activity 的 Fragment 注册 {@link FragmentLifecycleForRxLifecycle}
 */
@Singleton
public class ActivityLifecycleForRxLifecycle implements Application.ActivityLifecycleCallbacks {
    Lazy<FragmentLifecycleForRxLifecycle> mFragmentLifecycle;

    @Inject
    public ActivityLifecycleForRxLifecycle(Lazy<FragmentLifecycleForRxLifecycle> fragmentLifecycle) {
        this.mFragmentLifecycle = fragmentLifecycle;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Plain Activities have no support FragmentManager, so only FragmentActivity subclasses
        // get the fragment callback.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(mFragmentLifecycle.get(), true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        RxLifecycleUtils.dispatchEnd(activity);
    }
}
