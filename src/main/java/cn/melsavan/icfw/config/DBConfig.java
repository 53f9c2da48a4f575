/*
 * Implements the framework's database configuration hook by setting the database name to icfw.db
 * and its version to 1 on the supplied builder.
 */
package cn.melsavan.icfw.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.melsavan.frame.db.DatabaseConfig;
import com.melsavan.frame.di.module.DBModule;

/**
 * 应用数据库的配置: 库名与版本
 */
public class DBConfig implements DBModule.DBConfiguration {
    @Override
    public void configDatabase(@NonNull Context context, @NonNull DatabaseConfig.Builder builder) {
        builder.name("icfw.db").version(1);
    }
}
