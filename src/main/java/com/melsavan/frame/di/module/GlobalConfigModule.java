/*
 * Holds app-supplied overrides for global infrastructure and exposes each one as a singleton
 * provider that returns either the override or a default. An app fills the Builder obtained from
 * builder() and calls build(). When nothing was set, the module hands out a Glide image loader,
 * the application cache file, DBConfiguration.EMPTY and a cache factory chosen by type. The
 * RxCache, Gson and HTTP configurations stay null instead, so their consumers apply their own
 * defaults.
 */
package com.melsavan.frame.di.module;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsavan.frame.imageloader.BaseImageLoaderStrategy;
import com.melsavan.frame.imageloader.glide.GlideImageLoaderStrategy;
import com.melsavan.frame.integration.cache.Cache;
import com.melsavan.frame.integration.cache.CacheType;
import com.melsavan.frame.integration.cache.IntelligentCache;
import com.melsavan.frame.integration.cache.LruCache;
import com.melsavan.frame.utils.DataHelper;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@dagger.Module
public class GlobalConfigModule {
    private File mCacheFile;
    private BaseImageLoaderStrategy mLoaderStrategy;
    private Cache.Factory mCacheFactory;
    private ClientModule.LmkjHttpConfiguration mEasyHttpConfiguration;
    private ClientModule.RxCacheConfiguration mRxCacheConfiguration;
    private AppModule.GsonConfiguration mGsonConfiguration;
    private DBModule.DBConfiguration dbConfiguration;
    private boolean mProductFlavors;
    /**
     * Copies the builder's field values once, so reassigning builder fields after build() does not
     * change this module.
     */
    private GlobalConfigModule(Builder builder) {
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mCacheFile = builder.cacheFile;
        this.mRxCacheConfiguration = builder.rxCacheConfiguration;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mCacheFactory = builder.cacheFactory;
        this.dbConfiguration = builder.dbConfiguration;
        this.mEasyHttpConfiguration = builder.easyHttpConfiguration;
        this.mProductFlavors = builder.productFlavors;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    BaseImageLoaderStrategy provideImageLoaderStrategy() {
        // The default is a new GlideImageLoaderStrategy, and Singleton scope keeps it to one per
        // component.
        return mLoaderStrategy == null ? new GlideImageLoaderStrategy() : mLoaderStrategy;
    }

    @Singleton
    @Provides
    File provideCacheFile(Application application) {
        // Falls back to DataHelper.getCacheFile for this application; ClientModule turns this root
        // into its RxCache subdirectory.
        return mCacheFile == null ? DataHelper.getCacheFile(application) : mCacheFile;
    }

    /**
     * 自定义 RxCache 配置，返回非空的 {@link io.rx_cache2.internal.RxCache} 时优先于默认配置
     *
     * @return 可能为 null
     */
    @Singleton
    @Provides
    @Nullable
    ClientModule.RxCacheConfiguration provideRxCacheConfiguration() {
        return mRxCacheConfiguration;
    }
    @Singleton
    @Provides
    DBModule.DBConfiguration provideDBConfiguration() {
        // Puts DBConfiguration.EMPTY in place of a missing setting, and unlike the RxCache, Gson
        // and HTTP configuration providers it carries no Nullable mark.
        return dbConfiguration == null ? DBModule.DBConfiguration.EMPTY
                : dbConfiguration;
    }

    /**
     * 统一的 Gson 配置
     *
     * @return 可能为 null
     */
    @Singleton
    @Provides
    @Nullable
    AppModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }
    @Singleton
    @Provides
    @Nullable
    ClientModule.LmkjHttpConfiguration provideOkhttpConfiguration() {
        // Returns whatever lmkjHttpConfiguration(...) stored, possibly null, in which case
        // provideHttpUtils skips its configuration step.
        return mEasyHttpConfiguration;
    }

    @Singleton
    @Provides
    Cache.Factory provideCacheFactory(Application application) {
        // A custom factory set through the builder replaces this whole choice; the default sizes
        // each cache from its CacheType and the application.
        return mCacheFactory == null ? new Cache.Factory() {
            @NonNull
            @Override
            public Cache build(CacheType type) {
                // 类型 2、3、4 使用 IntelligentCache，其余使用 LruCache
                switch (type.getCacheTypeId()) {
                    case 2:
                    case 3:
                    case 4:
                        return new IntelligentCache<>(type.calculateCacheSize(application));
                    // Every other type id, such as 1 or 5, gets a plain LruCache with the same
                    // size calculation.
                    default:
                        return new LruCache<>(type.calculateCacheSize(application));
                }
            }
        } : mCacheFactory;
    }
    @Singleton
    @Provides
    boolean provideProductFlavors() {
        // False unless productFlavors(true) was called on the builder.
        return mProductFlavors;
    }

    /**
     * ================================================
     * Builder 模式
     * ================================================
     */
    public static final class Builder {
        private File cacheFile;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;
        private ClientModule.LmkjHttpConfiguration easyHttpConfiguration;
        private Cache.Factory cacheFactory;
        private DBModule.DBConfiguration dbConfiguration;
        private boolean productFlavors;
        private BaseImageLoaderStrategy loaderStrategy;

        /**
         * Private, so instances come only from GlobalConfigModule.builder().
         */
        private Builder() {
        }

        /**
         * Each setter stores the value and returns this builder for chaining; passing null is the
         * same as never calling it.
         */
        public Builder imageLoaderStrategy(BaseImageLoaderStrategy val) {
            loaderStrategy = val;
            return this;
        }

        public Builder cacheFile(File val) {
            cacheFile = val;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration val) {
            rxCacheConfiguration = val;
            return this;
        }

        /**
         * 一般情况下不同的请求对应不同的 JSON 解析策略，如果需要统一请求的 JSON 解析策略可参考此方法。
         *
         * @param val {@link AppModule.GsonConfiguration}
         * @return
         */
        public Builder gsonConfiguration(AppModule.GsonConfiguration val) {
            gsonConfiguration = val;
            return this;
        }

        public Builder cacheFactory(Cache.Factory val) {
            cacheFactory = val;
            return this;
        }
        public Builder dbConfiguration(DBModule.DBConfiguration val) {
            dbConfiguration = val;
            return this;
        }

        /**
         * Stored in the easyHttpConfiguration field and served by provideOkhttpConfiguration.
         */
        public Builder lmkjHttpConfiguration(ClientModule.LmkjHttpConfiguration val) {
            easyHttpConfiguration = val;
            return this;
        }

        public Builder productFlavors(boolean val) {
            productFlavors = val;
            return this;
        }

        /**
         * Each call creates a new module from the builder's current values.
         */
        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
