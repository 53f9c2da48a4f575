/*
 * Fills DBManager's three injected fields and then calls its init method. This happens either on
 * an existing instance through injectMembers, or step by step through the static inject methods
 * that DBManager_Factory calls. Assigning the fields directly means DBManager must not declare
 * them private, since this class writes them from the same package.
 */
package com.melsavan.frame.db;

import android.app.Application;

import com.melsavan.frame.di.module.DBModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBManager_MembersInjector implements MembersInjector<DBManager> {
    private final Provider<Application> applicationProvider;

    private final Provider<DatabaseConfig> configProvider;

    private final Provider<DBModule.DBConfiguration> dbConfigurationProvider;

    public DBManager_MembersInjector(
            Provider<Application> applicationProvider,
            Provider<DatabaseConfig> configProvider,
            Provider<DBModule.DBConfiguration> dbConfigurationProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.dbConfigurationProvider = dbConfigurationProvider;
    }

    public static MembersInjector<DBManager> create(
            Provider<Application> applicationProvider,
            Provider<DatabaseConfig> configProvider,
            Provider<DBModule.DBConfiguration> dbConfigurationProvider) {
        return new DBManager_MembersInjector(applicationProvider, configProvider, dbConfigurationProvider);
    }

    @Override
    public void injectMembers(DBManager instance) {
        // Each provider is queried on every injection, so the instance receives whatever the
        // provider returns at that moment.
        injectApplication(instance, applicationProvider.get());
        injectConfig(instance, configProvider.get());
        injectDbConfiguration(instance, dbConfigurationProvider.get());
        // Kept after the three setters so init sees a fully populated instance, matching the order
        // in DBManager_Factory.get.
        injectInit(instance);
    }

    public static void injectApplication(DBManager instance, Application application) {
        instance.application = application;
    }

    public static void injectConfig(DBManager instance, DatabaseConfig config) {
        instance.config = config;
    }

    public static void injectDbConfiguration(
            DBManager instance, DBModule.DBConfiguration dbConfiguration) {
        instance.dbConfiguration = dbConfiguration;
    }

    /**
     * Takes no value and only triggers the instance's init hook, which is why it must follow the
     * field setters.
     */
    public static void injectInit(DBManager instance) {
        instance.init();
    }
}
