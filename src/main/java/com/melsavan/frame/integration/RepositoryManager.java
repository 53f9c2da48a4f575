/*
 * Gives callers the HTTP utility and the application Context. The LmkjHttpUtil sits behind a
 * Dagger Lazy, so it is created on the first obtainHttpUtil or clearAllCache call and the same
 * instance is returned after that. clearAllCache only passes the call on to that utility's
 * clearCache.
 */
package com.melsavan.frame.integration;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.melsavan.frame.integration.cache.Cache;

import dagger.Lazy;

import http.LmkjHttpUtil;

import io.rx_cache2.internal.RxCache;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: 用来管理网络请求层,以及数据缓存层
 */
@Singleton
public class RepositoryManager implements IRepositoryManager {
    Lazy<RxCache> mRxCache;
    Lazy<LmkjHttpUtil> mHttpUtil;
    Application mApplication;
    Cache.Factory mCachefactory;

    @Inject
    public RepositoryManager(Lazy<RxCache> rxCache, Lazy<LmkjHttpUtil> httpUtil,
                             Application application, Cache.Factory cachefactory) {
        this.mRxCache = rxCache;
        this.mHttpUtil = httpUtil;
        this.mApplication = application;
        this.mCachefactory = cachefactory;
    }

    @NonNull
    @Override
    public LmkjHttpUtil obtainHttpUtil() {
        return mHttpUtil.get();
    }

    /**
     * 清理所有网络缓存
     */
    @Override
    public void clearAllCache() {
        mHttpUtil.get().clearCache();
    }

    @NonNull
    @Override
    public Context getContext() {
        // The Application is used as the Context, so it is not tied to any Activity's lifetime.
        return mApplication;
    }
}
