/*
 * Builds the app's DatabaseConfig for DBManager. A fresh DatabaseConfig.Builder is provided, the
 * DBConfiguration fills it in with the Application as its context, and the config is then built
 * from it.
 */
package com.melsavan.frame.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.melsavan.frame.db.DatabaseConfig;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Describe: 数据库模块, 由 {@link DBConfiguration} 配置库名、版本及建表/升级逻辑
 */
@dagger.Module
public class DBModule {

    @Singleton
    @Provides
    DatabaseConfig.Builder provideDatabaseConfigBuilder() {
        return DatabaseConfig.builder();
    }

    @Singleton
    @Provides
    DatabaseConfig provideDatabaseConfig(Application application, DBConfiguration configuration,
                                         DatabaseConfig.Builder builder) {
        // Configuration must run before build, because build copies the builder's values at that
        // moment.
        configuration.configDatabase(application, builder);
        return builder.build();
    }

    public interface DBConfiguration {
        /**
         * 不做任何配置: 使用内存数据库
         */
        DBConfiguration EMPTY = new DBConfiguration() {
            @Override
            public void configDatabase(@NonNull Context context, @NonNull DatabaseConfig.Builder builder) {
            }
        };

        void configDatabase(@NonNull Context context, @NonNull DatabaseConfig.Builder builder);
    }
}
