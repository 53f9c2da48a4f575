/*
 * Declares static providers for network singletons: an RxCache kept in an RxCache subdirectory of
 * the app cache root, an LmkjHttpUtil, and a LoginService looked up by route path. The two nested
 * interfaces let the app hook into cache and HTTP setup, and when their injected configuration is
 * null the defaults below apply.
 */
package com.melsavan.frame.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.DataHelper;

import dagger.Provides;

import http.LmkjHttpUtil;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * 请求网络 服务请求
 *
 */
@dagger.Module
public abstract class ClientModule {
    private static final int TIME_OUT = 10;

    @Provides
    @Singleton
    static RxCache provideRxCache(Application application,
                                  @Nullable RxCacheConfiguration configuration,
                                  @Named("RxCacheDirectory")
                                          File cacheDirectory) {

        RxCache.Builder builder = new RxCache.Builder();
        // A configuration may build the cache itself; a null configuration or a null result from
        // configRxCache falls back to Gson-backed persistence in cacheDirectory, using the same
        // builder.
        RxCache rxCache = configuration == null ? null : configuration.configRxCache(application, builder);
        return rxCache != null ? rxCache : builder.persistence(cacheDirectory, new GsonSpeaker());//使用 Gson 更换 SerializeSpeaker
    }

    /**
     * 指定 cache 目录
     *
     * @param cacheDir 应用缓存根目录
     * @return
     */
    @Provides
    @Named("RxCacheDirectory")
    @Singleton
    static File provideRxCacheDirectory(File cacheDir) {
        // The cacheDir parameter is the unqualified File that GlobalConfigModule.provideCacheFile
        // supplies, so this directory sits under the app cache root.
        File cacheDirectory = new File(cacheDir, "RxCache");
        return DataHelper.makeDirs(cacheDirectory);
    }

    /**
     * 网络请求
     */
    @Provides
    @Singleton
    static LmkjHttpUtil provideHttpUtils(Application application, @Nullable LmkjHttpConfiguration configuration) {
        LmkjHttpUtil httpUtil = new LmkjHttpUtil(application);

        // Without a configuration, the utility is returned just as its constructor left it.
        if(configuration!=null){
            configuration.configHttp(application,httpUtil);
        }

        return httpUtil;
    }

    @Provides
    @Singleton
    static LoginService provideLoginService(){
        // Singleton scope means the route is resolved once per component; the cast requires that
        // the object registered at that path implements LoginService.
        return (LoginService) ARouter.getInstance().build("/login/service/LoginInfoService").navigation();
    }

    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    public interface LmkjHttpConfiguration {
        void configHttp(Context context, LmkjHttpUtil httpUtil);
    }
}
