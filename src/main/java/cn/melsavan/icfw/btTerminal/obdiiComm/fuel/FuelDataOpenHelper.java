/*
 * Creates and upgrades the fuel SQLite database from statement arrays held in FuelData.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is older
 * than FuelData.DATABASE_VERSION.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.fuel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens FuelData.db with the table statements that FuelData declares.
 */
public class FuelDataOpenHelper extends SQLiteOpenHelper {

    public FuelDataOpenHelper(Context context) {
        super(context, FuelData.DATABASE_NAME, null, FuelData.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        execSQL(db, FuelData.DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the delete set first, then rebuilds with the same create set that a new database
        // uses.
        execSQL(db, FuelData.DATABASE_DELETE);
        execSQL(db, FuelData.DATABASE_CREATE);
    }

    private void execSQL(SQLiteDatabase db, String[] statements) {
        // Statements run one at a time in array order, and an exception from one stops the rest.
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }
}
