/*
 * Supplies a DatabaseConfig.Builder by calling the instance method provideDatabaseConfigBuilder on
 * a DBModule held since construction, and rejects a null result.
 */
package com.melsavan.frame.di.module;

import com.melsavan.frame.db.DatabaseConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvideDatabaseConfigBuilderFactory implements Factory<DatabaseConfig.Builder> {
  /**
   * A module instance is needed because this provider method is not static, unlike those in
   * ClientModule.
   */
  private final DBModule module;

  public DBModule_ProvideDatabaseConfigBuilderFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public DatabaseConfig.Builder get() {
    // Each call invokes the module method again instead of caching its result.
    return Preconditions.checkNotNull(module.provideDatabaseConfigBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DBModule_ProvideDatabaseConfigBuilderFactory create(DBModule module) {
    return new DBModule_ProvideDatabaseConfigBuilderFactory(module);
  }

  public static DatabaseConfig.Builder proxyProvideDatabaseConfigBuilder(DBModule instance) {
    return Preconditions.checkNotNull(instance.provideDatabaseConfigBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
