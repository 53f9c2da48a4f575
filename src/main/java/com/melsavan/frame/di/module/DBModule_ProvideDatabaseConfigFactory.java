/*
 * Builds the DatabaseConfig by handing the Application, a DBConfiguration and a
 * DatabaseConfig.Builder, each from its own provider, to DBModule.provideDatabaseConfig on the
 * held module. Because the builder has a separate provider,
 * DBModule_ProvideDatabaseConfigBuilderFactory can feed it. The DBConfiguration can come from
 * GlobalConfigModule, which puts DBConfiguration.EMPTY in place of null.
 */
package com.melsavan.frame.di.module;

import android.app.Application;

import com.melsavan.frame.db.DatabaseConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDatabaseConfigFactory implements Factory<DatabaseConfig> {
  private final DBModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DBModule.DBConfiguration> dbConfigurationProvider;

  private final Provider<DatabaseConfig.Builder> builderProvider;

  public DBModule_ProvideDatabaseConfigFactory(DBModule module,
      Provider<Application> applicationProvider,
      Provider<DBModule.DBConfiguration> dbConfigurationProvider,
      Provider<DatabaseConfig.Builder> builderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dbConfigurationProvider = dbConfigurationProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public DatabaseConfig get() {
    // The three providers are read in argument order on every call, and a null DatabaseConfig from
    // the module fails at once with the given message.
    return Preconditions.checkNotNull(module.provideDatabaseConfig(applicationProvider.get(), dbConfigurationProvider.get(), builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideDatabaseConfigFactory create(DBModule module,
      Provider<Application> applicationProvider,
      Provider<DBModule.DBConfiguration> dbConfigurationProvider,
      Provider<DatabaseConfig.Builder> builderProvider) {
    return new DBModule_ProvideDatabaseConfigFactory(module, applicationProvider, dbConfigurationProvider, builderProvider);
  }

  public static DatabaseConfig proxyProvideDatabaseConfig(DBModule instance,
      Application application, DBModule.DBConfiguration configuration,
      DatabaseConfig.Builder builder) {
    return Preconditions.checkNotNull(instance.provideDatabaseConfig(application, configuration, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
