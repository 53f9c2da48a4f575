/*
 * Builds the application-wide object graph behind AppComponent. initialize wires one memoizing
 * provider per dependency, each taking the earlier providers it needs, and the accessor methods
 * just call get() on them. Because every provider is wrapped in DoubleCheck, each object is
 * created lazily on its first request and then shared for the life of this component instance.
 * Instances come only through builder(): set the Application and a GlobalConfigModule, then
 * build(), which checks them and runs initialize once. inject then hands the two lifecycle objects
 * to an AppDelegate.
 */
package com.melsavan.frame.di.component;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.delegate.AppDelegate;
import com.melsavan.frame.base.delegate.AppDelegate_MembersInjector;
import com.melsavan.frame.db.DBManager;
import com.melsavan.frame.db.DBManager_Factory;
import com.melsavan.frame.db.DatabaseConfig;
import com.melsavan.frame.di.module.AppModule;
import com.melsavan.frame.di.module.AppModule_ProvideExtrasFactory;
import com.melsavan.frame.di.module.AppModule_ProvideFragmentLifecyclesFactory;
import com.melsavan.frame.di.module.AppModule_ProvideGsonFactory;
import com.melsavan.frame.di.module.AppModule_ProvideHttpProxyCacheServerFactory;
import com.melsavan.frame.di.module.ClientModule;
import com.melsavan.frame.di.module.ClientModule_ProvideHttpUtilsFactory;
import com.melsavan.frame.di.module.ClientModule_ProvideLoginServiceFactory;
import com.melsavan.frame.di.module.ClientModule_ProvideRxCacheDirectoryFactory;
import com.melsavan.frame.di.module.ClientModule_ProvideRxCacheFactory;
import com.melsavan.frame.di.module.DBModule;
import com.melsavan.frame.di.module.DBModule_ProvideDatabaseConfigBuilderFactory;
import com.melsavan.frame.di.module.DBModule_ProvideDatabaseConfigFactory;
import com.melsavan.frame.di.module.GlobalConfigModule;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideCacheFactoryFactory;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideCacheFileFactory;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideDBConfigurationFactory;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideGsonConfigurationFactory;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideImageLoaderStrategyFactory;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideOkhttpConfigurationFactory;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideProductFlavorsFactory;
import com.melsavan.frame.di.module.GlobalConfigModule_ProvideRxCacheConfigurationFactory;
import com.melsavan.frame.imageloader.BaseImageLoaderStrategy;
import com.melsavan.frame.imageloader.ImageLoader;
import com.melsavan.frame.imageloader.ImageLoader_Factory;
import com.melsavan.frame.integration.ActivityLifecycle;
import com.melsavan.frame.integration.ActivityLifecycle_Factory;
import com.melsavan.frame.integration.AppManager;
import com.melsavan.frame.integration.AppManager_Factory;
import com.melsavan.frame.integration.FragmentLifecycle;
import com.melsavan.frame.integration.FragmentLifecycle_Factory;
import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.integration.RepositoryManager;
import com.melsavan.frame.integration.RepositoryManager_Factory;
import com.melsavan.frame.integration.cache.Cache;
import com.melsavan.frame.integration.lifecycle.ActivityLifecycleForRxLifecycle;
import com.melsavan.frame.integration.lifecycle.ActivityLifecycleForRxLifecycle_Factory;
import com.melsavan.frame.integration.lifecycle.FragmentLifecycleForRxLifecycle;
import com.melsavan.frame.integration.lifecycle.FragmentLifecycleForRxLifecycle_Factory;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import http.LmkjHttpUtil;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

/**
 * Each Provider field is assigned once in initialize and never reassigned; the accessor methods
 * and injectAppDelegate only read them.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<ClientModule.RxCacheConfiguration> provideRxCacheConfigurationProvider;
    private Provider<File> provideCacheFileProvider;
    private Provider<File> provideRxCacheDirectoryProvider;
    private Provider<RxCache> provideRxCacheProvider;
    private Provider<ClientModule.LmkjHttpConfiguration> provideOkhttpConfigurationProvider;
    private Provider<LmkjHttpUtil> provideHttpUtilsProvider;
    private Provider<Cache.Factory> provideCacheFactoryProvider;
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<BaseImageLoaderStrategy> provideImageLoaderStrategyProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppModule.GsonConfiguration> provideGsonConfigurationProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<Cache<String, Object>> provideExtrasProvider;
    private Provider<Boolean> provideProductFlavorsProvider;
    private Provider<LoginService> provideLoginServiceProvider;
    private Provider<HttpProxyCacheServer> provideHttpProxyCacheServerProvider;
    private Provider<FragmentLifecycle> fragmentLifecycleProvider;
    private Provider<List<FragmentManager.FragmentLifecycleCallbacks>> provideFragmentLifecyclesProvider;
    private Provider<ActivityLifecycle> activityLifecycleProvider;
    private Provider<FragmentLifecycleForRxLifecycle> fragmentLifecycleForRxLifecycleProvider;
    private Provider<ActivityLifecycleForRxLifecycle> activityLifecycleForRxLifecycleProvider;
    private Provider<DBModule.DBConfiguration> provideDBConfigurationProvider;
    private Provider<DatabaseConfig.Builder> provideDatabaseConfigBuilderProvider;
    private Provider<DatabaseConfig> provideDatabaseConfigProvider;
    private Provider<DBManager> dBManagerProvider;
    /**
     * Kept alongside applicationProvider so that application() can return the builder's instance
     * without going through a provider.
     */
    private Application application;

    /**
     * Private, so instances come only from Builder.build(), after its null checks have passed.
     */
    private DaggerAppComponent(DaggerAppComponent.Builder builder) {
        this.initialize(builder);
    }

    public static AppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Order matters here: each create call receives the current value of the provider fields it
     * names, so every dependency must be assigned above the line that uses it. Moving a line below
     * one that reads its field would hand that factory a null provider, which fails only when
     * get() is called. Nothing is constructed in this method; the DoubleCheck wrappers defer every
     * object until its first get() and return that same object on later calls.
     */
    private void initialize(final DaggerAppComponent.Builder builder) {
        this.application = builder.application;
        // Wraps the already-built Application so it can be passed to factories like any other
        // provider; every factory below that takes applicationProvider receives this same
        // instance.
        this.applicationProvider = InstanceFactory.create(builder.application);
        this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create(this.applicationProvider));
        //网络请求缓存
        this.provideRxCacheConfigurationProvider = DoubleCheck.provider(GlobalConfigModule_ProvideRxCacheConfigurationFactory.create(builder.globalConfigModule));
        // The cache root depends on both the global configuration and the Application.
        this.provideCacheFileProvider = DoubleCheck.provider(GlobalConfigModule_ProvideCacheFileFactory.create(builder.globalConfigModule, this.applicationProvider));
        // The RxCache directory is built from the cache-root provider, so it shares the one File
        // kept by provideCacheFileProvider.
        this.provideRxCacheDirectoryProvider = DoubleCheck.provider(ClientModule_ProvideRxCacheDirectoryFactory.create(this.provideCacheFileProvider));
        // RxCache combines the Application, the RxCache configuration from GlobalConfigModule and
        // the directory above; none of these is created until the repository manager is first
        // requested.
        this.provideRxCacheProvider = DoubleCheck.provider(ClientModule_ProvideRxCacheFactory.create(this.applicationProvider, this.provideRxCacheConfigurationProvider, this.provideRxCacheDirectoryProvider));
        //http配置
        this.provideOkhttpConfigurationProvider = DoubleCheck.provider(GlobalConfigModule_ProvideOkhttpConfigurationFactory.create(builder.globalConfigModule));
        // The HTTP utility takes the Application and the OkHttp configuration supplied by
        // GlobalConfigModule.
        this.provideHttpUtilsProvider = DoubleCheck.provider(ClientModule_ProvideHttpUtilsFactory.create(this.applicationProvider, this.provideOkhttpConfigurationProvider));


        // One Cache.Factory instance is shared by the repository manager, the extras cache and,
        // through cacheFactory(), by outside callers.
        this.provideCacheFactoryProvider = DoubleCheck.provider(GlobalConfigModule_ProvideCacheFactoryFactory.create(builder.globalConfigModule, this.applicationProvider));
        //RepositoryManager 网络数据拿取
        this.repositoryManagerProvider = DoubleCheck.provider(RepositoryManager_Factory.create(this.provideRxCacheProvider, this.provideHttpUtilsProvider, this.applicationProvider, this.provideCacheFactoryProvider));
        this.provideImageLoaderStrategyProvider = DoubleCheck.provider(GlobalConfigModule_ProvideImageLoaderStrategyFactory.create(builder.globalConfigModule));
        // ImageLoader wraps whatever strategy GlobalConfigModule supplies, so changing that
        // strategy changes image loading without touching this wiring.
        this.imageLoaderProvider = DoubleCheck.provider(ImageLoader_Factory.create(this.provideImageLoaderStrategyProvider));
        //json工具
        this.provideGsonConfigurationProvider = DoubleCheck.provider(GlobalConfigModule_ProvideGsonConfigurationFactory.create(builder.globalConfigModule));
        // Gson is built from the Application plus the GsonConfiguration taken from
        // GlobalConfigModule.
        this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(this.applicationProvider, this.provideGsonConfigurationProvider));
        // The extras cache is made by the shared cache factory, and the same instance is also
        // passed to ActivityLifecycle below, so activities and extras() callers see one cache.
        this.provideExtrasProvider = DoubleCheck.provider(AppModule_ProvideExtrasFactory.create(this.provideCacheFactoryProvider));
        this.provideProductFlavorsProvider = DoubleCheck.provider(GlobalConfigModule_ProvideProductFlavorsFactory.create(builder.globalConfigModule));
        //用户模块
        this.provideLoginServiceProvider = DoubleCheck.provider(ClientModule_ProvideLoginServiceFactory.create());
        //http视频缓存
        this.provideHttpProxyCacheServerProvider = DoubleCheck.provider(AppModule_ProvideHttpProxyCacheServerFactory.create(this.applicationProvider));
        //activity,fragment的生命周期
        this.fragmentLifecycleProvider = DoubleCheck.provider(FragmentLifecycle_Factory.create());
        this.provideFragmentLifecyclesProvider = DoubleCheck.provider(AppModule_ProvideFragmentLifecyclesFactory.create());
        // ActivityLifecycle receives the AppManager, the Application, the shared extras cache, the
        // FragmentLifecycle and the fragment callback list, so its first get(), made in
        // injectAppDelegate, builds all of these.
        this.activityLifecycleProvider = DoubleCheck.provider(ActivityLifecycle_Factory.create(this.appManagerProvider, this.applicationProvider, this.provideExtrasProvider, (Provider) this.fragmentLifecycleProvider, this.provideFragmentLifecyclesProvider));
        this.fragmentLifecycleForRxLifecycleProvider = DoubleCheck.provider(FragmentLifecycleForRxLifecycle_Factory.create());
        // The RxLifecycle activity callback is built on top of the fragment one, so both exist
        // once the activity one is requested.
        this.activityLifecycleForRxLifecycleProvider = DoubleCheck.provider(ActivityLifecycleForRxLifecycle_Factory.create(this.fragmentLifecycleForRxLifecycleProvider));
        //数据库模块
        this.provideDBConfigurationProvider = DoubleCheck.provider(GlobalConfigModule_ProvideDBConfigurationFactory.create(builder.globalConfigModule));
        // builder.dBModule is the default DBModule created in build(), since the builder has no
        // setter for it.
        this.provideDatabaseConfigBuilderProvider = DoubleCheck.provider(DBModule_ProvideDatabaseConfigBuilderFactory.create(builder.dBModule));
        // DatabaseConfig is assembled from the Application, the DBConfiguration and a
        // DatabaseConfig.Builder; DBManager then receives the same DBConfiguration instance again
        // alongside the finished config.
        this.provideDatabaseConfigProvider = DoubleCheck.provider(DBModule_ProvideDatabaseConfigFactory.create(builder.dBModule, this.applicationProvider, this.provideDBConfigurationProvider, this.provideDatabaseConfigBuilderProvider));
        this.dBManagerProvider = DoubleCheck.provider(DBManager_Factory.create(this.applicationProvider, this.provideDatabaseConfigProvider, this.provideDBConfigurationProvider));
    }

    @Override
    public Application application() {
        // Returns the stored field, which is the same object that applicationProvider hands to
        // every factory.
        return this.application;
    }

    @Override
    public AppManager appManager() {
        return this.appManagerProvider.get();
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return this.repositoryManagerProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
        return this.imageLoaderProvider.get();
    }

    @Override
    public Gson gson() {
        return this.provideGsonProvider.get();
    }

    @Override
    public File cacheFile() {
        return this.provideCacheFileProvider.get();
    }

    @Override
    public Cache<String, Object> extras() {
        return this.provideExtrasProvider.get();
    }

    @Override
    public Cache.Factory cacheFactory() {
        return this.provideCacheFactoryProvider.get();
    }

    @Override
    public LmkjHttpUtil LmkjHttpUtil() {
        return this.provideHttpUtilsProvider.get();
    }

    @Override
    public boolean productFlavors() {
        // Unboxes the provided Boolean; if the provider ever yielded null, this line would throw
        // NullPointerException.
        return this.provideProductFlavorsProvider.get().booleanValue();
    }

    @Override
    public LoginService userService() {
        return this.provideLoginServiceProvider.get();
    }

    @Override
    public HttpProxyCacheServer getProxy() {
        return this.provideHttpProxyCacheServerProvider.get();
    }

    @Override
    public void inject(AppDelegate delegate) {
        // Delegates to injectAppDelegate and drops its return value, since the caller already
        // holds the delegate.
        this.injectAppDelegate(delegate);
    }

    @Override
    public DBManager dbManager() {
        return this.dBManagerProvider.get();
    }

    /**
     * Fetches both lifecycle objects through their providers, so the first inject builds their
     * dependency chains; any later inject hands the same two objects to the new delegate.
     */
    private AppDelegate injectAppDelegate(AppDelegate instance) {
        AppDelegate_MembersInjector.injectMActivityLifecycle(instance, this.activityLifecycleProvider.get());
        AppDelegate_MembersInjector.injectMActivityLifecycleForRxLifecycle(instance, this.activityLifecycleForRxLifecycleProvider.get());
        return instance;
    }

    /**
     * Holds the values passed in until build(); private, so callers reach it only as the
     * AppComponent.Builder returned by builder().
     */
    private static final class Builder implements AppComponent.Builder {
        private GlobalConfigModule globalConfigModule;
        private DBModule dBModule;
        private Application application;

        private Builder() {
        }

        @Override
        public DaggerAppComponent.Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
            // checkNotNull rejects null at once in both setters, so build() sees null only when a
            // setter was never called.
            this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
            return this;
        }

        @Override
        public DaggerAppComponent.Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // globalConfigModule is checked before the DBModule default and the application check,
            // so when both required values are missing the error names GlobalConfigModule.
            if (this.globalConfigModule == null) {
                throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
            } else {
                // Nothing else assigns dBModule, so this default is always the one used.
                if (this.dBModule == null) {
                    this.dBModule = new DBModule();
                }
                if (this.application == null) {
                    throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
                } else {
                    // Each build() runs initialize afresh, so two built components hold separate
                    // graphs with their own single instances.
                    return new DaggerAppComponent(this);
                }
            }
        }
    }
}
