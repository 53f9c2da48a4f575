/*
 * Supplies shared framework objects to the application component: a Gson tuned by an optional
 * GsonConfiguration, the extras cache built from Cache.Factory, a list of fragment lifecycle
 * callbacks, and a local caching proxy for video playback.
 */
package com.melsavan.frame.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsavan.frame.integration.cache.Cache;
import com.melsavan.frame.integration.cache.CacheType;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Describe: 提供一些框架必须的实例
 */
@dagger.Module
public abstract class AppModule {

    @Singleton
    @Provides
    static Gson provideGson(Application application, @Nullable GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        // The configuration is optional; when it is absent, Gson keeps the GsonBuilder defaults.
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    /**
     * 之前 {@link com.melsavan.frame.integration.AppManager} 使用 Dagger 保证单例, 只能使用 AppComponent 获取,
     * 额外数据也同样放在这个缓存里
     */
    @Singleton
    @Provides
    static Cache<String, Object> provideExtras(Cache.Factory cacheFactory) {
        return cacheFactory.build(CacheType.EXTRAS);
    }

    @Singleton
    @Provides
    static List<FragmentManager.FragmentLifecycleCallbacks> provideFragmentLifecycles() {
        // Starts empty and mutable; as a @Singleton binding, the same list instance is shared
        // wherever it is injected.
        return new ArrayList<>();
    }

    /**
     * 视频边下边播的本地代理服务
     */
    @Singleton
    @Provides
    static HttpProxyCacheServer provideHttpProxyCacheServer(Application application) {
        // 1024 * 1024 * 1024 = 1073741824 bytes is the size cap for the proxy's video cache.
        return new HttpProxyCacheServer.Builder(application)
                .maxCacheSize(1024 * 1024 * 1024)//1G 视频缓存
                .build();
    }

    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }
}
