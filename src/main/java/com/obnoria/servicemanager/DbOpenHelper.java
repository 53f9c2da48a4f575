/*
 * Creates and migrates the SQLite schema that DatabaseManager uses, in the file CarInfoData.db at
 * schema version 8. A fresh install runs onCreate, which builds all four tables in their current
 * shape. An existing database at an older version runs onUpgrade, which adds only what earlier
 * versions lacked. getInstance keeps a single helper in a static field.
 */
package com.obnoria.servicemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbOpenHelper extends SQLiteOpenHelper {

    String Tag = DbOpenHelper.class.getSimpleName();

    private final static String OBD_LOG_DATA_POSITION = "CREATE TABLE positionLog (timeStr TEXT, time TEXT, data TEXT);";
    private final static String OBD_LOG_DATA = "CREATE TABLE log (timeStr TEXT, time TEXT, data TEXT);";
    private final static String OBD_ALERM_DATA = "CREATE TABLE obdAlert (time TEXT, data TEXT, type TEXT);";

    private final static String OBD_LOCAL_DATA = "CREATE TABLE obd (_id INTEGER PRIMARY KEY, time TEXT, data TEXT, alermInfo TEXT, type TEXT);";

    private static final int DATABASE_VERSION = 8;

    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }
    /**
     * Keeps the first context passed; contexts passed on later calls are ignored.
     */
    public static DbOpenHelper getInstance(Context ctx) {
        if(instance == null) {
            instance = new DbOpenHelper(ctx);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(OBD_LOCAL_DATA);
        db.execSQL(OBD_ALERM_DATA);
        db.execSQL(OBD_LOG_DATA);
        db.execSQL(OBD_LOG_DATA_POSITION);
    }

    /**
     * The steps accumulate by old version. From version 5, both run: alermInfo is added to obd and
     * positionLog is created. From version 6 or 7, only positionLog is created. onCreate already
     * includes both, so new installs never come here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.d(Tag, "onUpgrade oldVersion= " + oldVersion);
        Log.d(Tag, "onUpgrade newVersion= " + newVersion);

        if(oldVersion < 6) {
            db.execSQL("ALTER TABLE obd ADD COLUMN alermInfo TEXT ;");
        }

        if(oldVersion < 8){
            db.execSQL(OBD_LOG_DATA_POSITION);
        }
    }

    private static String getUserDatabaseName() {
        return "CarInfoData.db";
    }
}
