/*
 * Stores single fuel readings as rows in a local SQLite table, one real value per row, keyed by an
 * autoincrement id. One shared instance opens a writable database when first requested and keeps
 * that handle; the add, read and delete methods all go through it. SQL errors are logged and
 * turned into plain return values rather than thrown: 0 from an insert, an empty list from a read,
 * false from a delete.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.fuel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FuelData {
    private static FuelData instance = null;

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "FuelData.db";
    private static final String RECORDS_TABLE = "FuelData";
    private static final String RECORD_ID = "id";
    private static final String RECORD_FUEL_DATA = "FuelData";

    private final FuelDataOpenHelper helper;
    private final SQLiteDatabase db;
    private final Context context;

    private static final String TAG = "FuelData";

    public static final String[] DATABASE_DELETE = {"drop table if exists " + RECORDS_TABLE + ";"};

    /**
     * The table and its value column share the name FuelData. The value column is declared not
     * null, so an insert always supplies it.
     */
    public static final String[] DATABASE_CREATE = {"create table " + RECORDS_TABLE + " ( " +
                                                    RECORD_ID + " integer primary key autoincrement, " +
                                                    RECORD_FUEL_DATA + " real not null);"};
    
    private static final String[] RECORDS_TABLE_COLUMNS = {RECORD_ID, RECORD_FUEL_DATA};

    private FuelData(Context ctx) {
    	this.context = ctx;
        this.helper = new FuelDataOpenHelper(this.context);
        this.db = helper.getWritableDatabase();
    }

    /**
     * The context given on the first call is kept for good. Later calls ignore their argument and
     * return the same instance and database handle.
     */
    public static FuelData getInstance(Context ctx) {
    	if (null == instance)
    		instance = new FuelData(ctx);
    	return instance;
    }
    
    private void ASSERT(boolean boolValue, String tag, String error) {
        if (!boolValue) {
            error = "ASSERT failed: " + error;
            Log.e(tag, error);
            throw new RuntimeException(error);
        }
    }

    /**
     * Returns the row id from insertOrThrow, or 0 after logging a constraint or other SQL error.
     * SQLite autoincrement ids start at 1, so 0 never names a stored row.
     */
    public long addFuelData(double fuelData) {
        try {
            ContentValues values = new ContentValues();
            values.put(RECORD_FUEL_DATA, fuelData);

            return db.insertOrThrow(RECORDS_TABLE, null, values);
        }
        catch (SQLiteConstraintException e) {
            Log.e(TAG+".addFuelData()", "SQLiteConstraintException: " + e.getMessage());
        }
        catch (SQLException e) {
            Log.e(TAG+".addFuelData()", "SQLException: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Returns every stored value in whatever order the query yields, since no ordering is set.
     * Rows whose value is null are skipped.
     */
    public List<Double> readAllFuelData() {
        List<Double> fuelDataList = new ArrayList<Double>();

        String whereClause = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor c = null;
        try {
            c = db.query(RECORDS_TABLE, RECORDS_TABLE_COLUMNS, whereClause, whereArgs, groupBy, having, orderBy, null);
            if (null != c && c.moveToFirst()) {
                do {
                	if (!c.isNull(c.getColumnIndex(RECORD_FUEL_DATA)))
                    fuelDataList.add(c.getDouble(c.getColumnIndex(RECORD_FUEL_DATA)));
                } while (c.moveToNext());
            }
        } catch (SQLException e) {
            Log.e(TAG + ".readAllRecords()", "SQLException: " + e.getMessage());
            // Drops any values already collected, so a failed read returns an empty list rather
            // than a partial one.
            fuelDataList.clear();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (null != c)
                c.close();
        }
        return fuelDataList;
    }

    /**
     * Builds the where clause by joining the numeric id into the text. Returns true only when
     * exactly one row was removed, so an unknown id gives false.
     */
    public boolean deleteFuelData(long rowId) {
        boolean result = false;
        try {
            String where = RECORD_ID + "=" + rowId;
            String[] whereArgs = null;
            result = (db.delete(RECORDS_TABLE, where, whereArgs) == 1);
        } catch (SQLException e) {
            Log.e(TAG + ".deleteFuelData()", "SQLException: " + e.getMessage());
        }
        return result;
    }

    /**
     * Deletes every row. True means the delete ran without an SQL error, even when the table was
     * already empty.
     */
    public boolean deleteAllFuelData() {
        boolean result = false;
        try {
            String where = null;
            String[] whereArgs = null;
            db.delete(RECORDS_TABLE, where, whereArgs);
            result = true;
        } catch (SQLException e) {
            Log.e(TAG + ".deleteAllFuelData()", "SQLException: " + e.getMessage());
        }
        return result;
    }
}
