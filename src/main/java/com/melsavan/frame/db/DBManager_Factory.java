/*
 * Builds DBManager instances for Dagger. Each get call creates a new object with the no-argument
 * constructor and sets its application, database config and DB configuration from the providers
 * through DBManager_MembersInjector's static methods. It then calls the instance's init method.
 */
package com.melsavan.frame.db;

import android.app.Application;

import com.melsavan.frame.di.module.DBModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBManager_Factory implements Factory<DBManager> {
    private final Provider<Application> applicationProvider;

    private final Provider<DatabaseConfig> configProvider;

    private final Provider<DBModule.DBConfiguration> dbConfigurationProvider;

    public DBManager_Factory(
            Provider<Application> applicationProvider,
            Provider<DatabaseConfig> configProvider,
            Provider<DBModule.DBConfiguration> dbConfigurationProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.dbConfigurationProvider = dbConfigurationProvider;
    }

    @Override
    public DBManager get() {
        // Providers are read only here, so a factory can be created before their values exist.
        DBManager instance = newDBManager();
        DBManager_MembersInjector.injectApplication(instance, applicationProvider.get());
        DBManager_MembersInjector.injectConfig(instance, configProvider.get());
        DBManager_MembersInjector.injectDbConfiguration(instance, dbConfigurationProvider.get());
        // init runs last, so it sees all three fields set; moving it earlier would run it with
        // those fields still null.
        DBManager_MembersInjector.injectInit(instance);
        return instance;
    }

    public static DBManager_Factory create(
            Provider<Application> applicationProvider,
            Provider<DatabaseConfig> configProvider,
            Provider<DBModule.DBConfiguration> dbConfigurationProvider) {
        return new DBManager_Factory(applicationProvider, configProvider, dbConfigurationProvider);
    }

    /**
     * Constructs DBManager without setting any fields; get fills them in afterwards.
     */
    public static DBManager newDBManager() {
        return new DBManager();
    }
}
