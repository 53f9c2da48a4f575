/*
 * Fragment callback that clears the cache returned by provideCache() when a fragment implementing
 * IFragment is destroyed; other fragments are ignored. ActivityLifecycle registers it on support
 * FragmentManagers, including their child fragments.
 */
package com.melsavan.frame.integration;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melsavan.frame.base.delegate.IFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: {@link FragmentManager.FragmentLifecycleCallbacks} 默认实现类
 * Fragment 被销毁时清理其 {@link IFragment#provideCache()}
 */
@Singleton
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Inject
    public FragmentLifecycle() {
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof IFragment) {
            ((IFragment) f).provideCache().clear();
        }
    }
}
