/*
 * Registered as fragment lifecycle callbacks, it ends the RxJava streams bound to a fragment by
 * calling RxLifecycleUtils.dispatchEnd when the fragment's view is destroyed and again when the
 * fragment is destroyed.
 */
package com.melsavan.frame.integration.lifecycle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melsavan.frame.utils.RxLifecycleUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: 配合 {@link RxLifecycleUtils#bindToLifecycle} 使用,
 * Fragment 的视图销毁时结束与它绑定的 RxJava 订阅
 */
@Singleton
public class FragmentLifecycleForRxLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Inject
    public FragmentLifecycleForRxLifecycle() {
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        RxLifecycleUtils.dispatchEnd(f);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        // dispatchEnd removes the entry when it fires, so this call ends only streams bound after
        // the view was destroyed, and does nothing if there are none.
        RxLifecycleUtils.dispatchEnd(f);
    }
}
