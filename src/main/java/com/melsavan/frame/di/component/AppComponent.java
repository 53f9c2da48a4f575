/*
 * Declares the application-wide Dagger component, scoped @Singleton, which draws its objects from
 * AppModule, ClientModule, DBModule and GlobalConfigModule and hands them out through provision
 * methods. Its Builder must receive the Application as a bound instance and a GlobalConfigModule
 * before build(). inject then fills an AppDelegate from the same graph.
 */
package com.melsavan.frame.di.component;

import android.app.Application;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.delegate.AppDelegate;
import com.melsavan.frame.db.DBManager;
import com.melsavan.frame.di.module.AppModule;
import com.melsavan.frame.di.module.ClientModule;
import com.melsavan.frame.di.module.DBModule;
import com.melsavan.frame.di.module.GlobalConfigModule;
import com.melsavan.frame.imageloader.ImageLoader;
import com.melsavan.frame.integration.AppManager;
import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.integration.cache.Cache;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;

import dagger.BindsInstance;
import dagger.Component;

import http.LmkjHttpUtil;

import java.io.File;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ClientModule.class,
        DBModule.class, GlobalConfigModule.class})
public interface AppComponent {
    Application application();//提供application

    AppManager appManager();

    IRepositoryManager repositoryManager();//用于管理网络请求层,以及数据缓存层

    ImageLoader imageLoader();//用于加载图片的管理类,使用策略模式,可替换框架

    Gson gson();//gson序列化/反序列化框架

    File cacheFile();//缓存文件根目录

    Cache<String, Object> extras();//用来给 Activity, Fragment 存取一些缓存

    Cache.Factory cacheFactory();//用来创建新缓存的工厂

    LmkjHttpUtil LmkjHttpUtil();//网络请求工具

    // Returns a primitive boolean rather than a channel name; the value comes from
    // GlobalConfigModule.
    boolean productFlavors();//获取打的渠道包

    LoginService userService();

    HttpProxyCacheServer getProxy();

    // Fills the members of an AppDelegate that was created outside Dagger, so it needs a component
    // that has already been built.
    void inject(AppDelegate delegate);

    DBManager dbManager();

    // Only application and globalConfigModule can be supplied here; the builder offers no way to
    // pass the other modules.
    @Component.Builder
    interface Builder {
        @BindsInstance
        AppComponent.Builder application(Application application);//提供application

        AppComponent.Builder globalConfigModule(GlobalConfigModule globalConfigModule);//提供全局配置参数

        AppComponent build();
    }


}
