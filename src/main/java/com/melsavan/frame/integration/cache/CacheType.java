/*
 * Names the kinds of cache the framework builds and sets how large each may be. Each predefined
 * type pairs an id constant with a size rule. All three delegate to sizeOf, which multiplies the
 * app's per-process memory class by a factor and caps the result.
 */
package com.melsavan.frame.integration.cache;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Describe: 构建 {@link Cache} 时,使用 {@link CacheType} 中声明的类型,来区分不同的模块
 * 从而为不同的模块构建不同的缓存策略
 */
public interface CacheType {
    int RETROFIT_SERVICE_CACHE_TYPE_ID = 0;
    int CACHE_SERVICE_CACHE_TYPE_ID = 1;
    int EXTRAS_TYPE_ID = 2;
    int ACTIVITY_CACHE_TYPE_ID = 3;
    int FRAGMENT_CACHE_TYPE_ID = 4;

    /**
     * {@link com.melsavan.frame.di.component.AppComponent#extras()} 的缓存
     */
    CacheType EXTRAS = new CacheType() {
        private static final int MAX_SIZE = 500;
        private static final float MAX_SIZE_MULTIPLIER = 0.005f;

        @Override
        public int getCacheTypeId() {
            return EXTRAS_TYPE_ID;
        }

        @Override
        public int calculateCacheSize(Context context) {
            // Example: with a memory class of 256 MB, 256 × 0.005 × 1024 = 1310, which is above
            // MAX_SIZE, so the result is 500 entries.
            return sizeOf(context, MAX_SIZE_MULTIPLIER, MAX_SIZE);
        }
    };

    /**
     * {@link android.app.Activity} 中存储数据的缓存
     */
    CacheType ACTIVITY_CACHE = new CacheType() {
        private static final int MAX_SIZE = 80;
        private static final float MAX_SIZE_MULTIPLIER = 0.0008f;

        @Override
        public int getCacheTypeId() {
            return ACTIVITY_CACHE_TYPE_ID;
        }

        @Override
        public int calculateCacheSize(Context context) {
            // Example: a 64 MB memory class gives 64 × 0.0008 × 1024 = 52 after truncation, below
            // the cap of 80, so 52 is used; 128 MB gives 104, which is capped to 80.
            return sizeOf(context, MAX_SIZE_MULTIPLIER, MAX_SIZE);
        }
    };

    /**
     * {@link android.support.v4.app.Fragment} 中存储数据的缓存
     */
    CacheType FRAGMENT_CACHE = new CacheType() {
        private static final int MAX_SIZE = 80;
        private static final float MAX_SIZE_MULTIPLIER = 0.0008f;

        @Override
        public int getCacheTypeId() {
            return FRAGMENT_CACHE_TYPE_ID;
        }

        @Override
        public int calculateCacheSize(Context context) {
            return sizeOf(context, MAX_SIZE_MULTIPLIER, MAX_SIZE);
        }
    };

    /**
     * 返回框架内需要缓存的模块对应的 {@code id}
     */
    int getCacheTypeId();

    /**
     * 计算对应模块需要的缓存大小
     */
    int calculateCacheSize(Context context);

    /**
     * 按应用可用内存(MB)乘以系数计算条目数,不超过 maxSize
     */
    static int sizeOf(Context context, float multiplier, int maxSize) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass returns megabytes, and the cast to int truncates toward zero rather than
        // rounding.
        int targetMemoryCacheSize = (int) (activityManager.getMemoryClass() * multiplier * 1024);
        if (targetMemoryCacheSize >= maxSize) {
            return maxSize;
        }
        return targetMemoryCacheSize;
    }
}
