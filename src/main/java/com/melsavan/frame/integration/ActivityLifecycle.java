/*
 * Keeps AppManager's activity list and current activity in step with the Activity lifecycle.
 * Creation adds the activity, resume marks it current, stop clears it only if it is still current,
 * and destruction removes it and empties an IActivity's cache. When a FragmentActivity is created,
 * this also registers the built-in fragment callback and the callback list filled by ConfigModule
 * instances taken from the shared extras cache.
 */
package com.melsavan.frame.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.melsavan.frame.base.delegate.IActivity;
import com.melsavan.frame.integration.cache.Cache;
import com.melsavan.frame.integration.cache.IntelligentCache;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: {@link Application.ActivityLifecycleCallbacks} 默认实现类
 * 维护 {@link AppManager} 中的 Activity 列表,并给使用 Fragment 的 Activity 注册 Fragment 的生命周期回调
 */
@Singleton
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    AppManager mAppManager;
    Application mApplication;
    Cache<String, Object> mExtras;
    /**
     * Both Lazy holders delay creating the callbacks until the first FragmentActivity is created.
     * A Dagger Lazy returns the same instance on every get(), so the list the modules fill is the
     * one that later activities register.
     */
    Lazy<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycle;
    Lazy<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycles;

    @Inject
    public ActivityLifecycle(AppManager appManager, Application application, Cache<String, Object> extras,
                             Lazy<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle,
                             Lazy<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        this.mAppManager = appManager;
        this.mApplication = application;
        this.mExtras = extras;
        this.mFragmentLifecycle = fragmentLifecycle;
        this.mFragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        registerFragmentCallbacks(activity);
    }

    /**
     * 给每个 Activity 的所有 Fragment 设置监听其生命周期, Activity 可以通过 {@link IActivity#useFragment()}
     * 设置是否使用监听
     */
    @SuppressWarnings("unchecked")
    private void registerFragmentCallbacks(Activity activity) {
        // Activities that don't implement IActivity always get fragment callbacks; an IActivity
        // opts out by returning false from useFragment().
        boolean useFragment = !(activity instanceof IActivity) || ((IActivity) activity).useFragment();
        if (activity instanceof FragmentActivity && useFragment) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            //mFragmentLifecycle 为 Fragment 生命周期实现类, 用于框架内部对每个 Fragment 的必要操作
            fm.registerFragmentLifecycleCallbacks(mFragmentLifecycle.get(), true);

            //注册框架外部, 开发者扩展的 Fragment 生命周期逻辑(ConfigModule 在 AppDelegate 中放入 extras)
            String key = IntelligentCache.getKeyOfKeep(ConfigModule.class.getName());
            // The modules are used only once. The first FragmentActivity lets each module add its
            // callbacks to the shared list, then the key is removed, so later activities skip this
            // block and just register the list that is already filled.
            if (mExtras.containsKey(key)) {
                List<ConfigModule> modules = (List<ConfigModule>) mExtras.get(key);
                for (ConfigModule module : modules) {
                    module.injectFragmentLifecycle(mApplication, mFragmentLifecycles.get());
                }
                mExtras.remove(key);
            }

            // Each callback is registered with recursive set to true, so it also receives events
            // from nested child fragments.
            for (FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle : mFragmentLifecycles.get()) {
                fm.registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Going from A to B, Android resumes B before it stops A; this check stops A's onStop from
        // clearing B, which is already current.
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mAppManager.removeActivity(activity);
        if (activity instanceof IActivity) {
            ((IActivity) activity).provideCache().clear();
        }
    }
}
