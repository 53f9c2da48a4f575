/*
 * Opens the app's SQLite database as the injected DatabaseConfig describes. After injection, init
 * wraps the config's name and version in a SQLiteOpenHelper whose create and upgrade hooks forward
 * to the config's callback. getDatabase then opens or reuses the writable database through that
 * helper.
 */
package com.melsavan.frame.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melsavan.frame.di.module.DBModule;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: 数据库管理, 按 {@link DatabaseConfig} 打开数据库
 */
@Singleton
public class DBManager {
    @Inject
    Application application;
    @Inject
    DatabaseConfig config;
    @Inject
    DBModule.DBConfiguration dbConfiguration;

    private SQLiteOpenHelper mHelper;

    @Inject
    public DBManager() {
    }

    /**
     * Runs after field injection, so config and application are already set; building the helper
     * does not open the database yet.
     */
    @Inject
    void init() {
        mHelper = new SQLiteOpenHelper(application, config.getName(), null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                if (config.getCallback() != null) {
                    config.getCallback().onCreate(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.getCallback() != null) {
                    config.getCallback().onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        // The first call opens the database and runs onCreate or onUpgrade at that point.
        return mHelper.getWritableDatabase();
    }

    public DatabaseConfig getConfig() {
        return config;
    }

    public void close() {
        mHelper.close();
    }
}
