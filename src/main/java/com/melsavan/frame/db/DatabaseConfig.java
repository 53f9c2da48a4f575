/*
 * Immutable database settings read by DBManager: file name, schema version and the create/upgrade
 * callback. They can only be filled in through Builder because the constructor is private.
 */
package com.melsavan.frame.db;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

/**
 * Describe: 数据库配置: 库名(为 null 时为内存数据库)、版本号、建表与升级回调
 */
public class DatabaseConfig {
    private final String name;
    private final int version;
    private final Callback callback;

    private DatabaseConfig(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.callback = builder.callback;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    @Nullable
    public Callback getCallback() {
        return callback;
    }

    /**
     * 建表与升级回调
     */
    public interface Callback {
        void onCreate(SQLiteDatabase db);

        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    public static final class Builder {
        /**
         * Stays null unless name() is called; SQLiteOpenHelper treats a null name as an in-memory
         * database.
         */
        private String name;
        /**
         * Defaults to 1 when version() is never called.
         */
        private int version = 1;
        private Callback callback;

        private Builder() {
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder version(int val) {
            version = val;
            return this;
        }

        public Builder callback(Callback val) {
            callback = val;
            return this;
        }

        /**
         * Copies the builder's current values, so later builder calls do not change a config that
         * is already built.
         */
        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
