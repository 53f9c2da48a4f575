/*
 * Keeps trip records in one SQLite table behind a single shared instance. startTrip inserts a row
 * and returns a TripRecord holding its row id, updataRecord rewrites that row, deleteTrip removes
 * one, and readAllRecords rebuilds every row. getContentValues and getRecordFromCursor are the
 * only mappings between record fields and columns, so a new field needs both of them, plus a
 * column constant and a DATABASE_CREATE entry. Dates are stored as epoch milliseconds and the
 * travel state as its enum ordinal.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.trips;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obnoria.lmkj_808x.model.TravelData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 行程记录的本地 SQLite 表 (单例, 与 FuelData 同样的写法). 结束时间为空的记录是未结束的行程.
 */
public class TripLog {
    private static final String TAG = "TripLog";
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static TripLog instance = null;

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "tripslog.db";
    private static final String RECORDS_TABLE = "Records";
    private static final String RECORD_ID = "id";
    private static final String RECORD_START_DATE = "startDate";
    private static final String RECORD_END_DATE = "endDate";
    private static final String RECORD_RPM_MAX = "rmpMax";
    private static final String RECORD_SPEED_MAX = "speedMax";
    private static final String RECORD_ENGINE_RUNTIME = "engineRuntime";
    private static final String RECORD_DISTANCE = "distance";
    private static final String RECORD_FUEL = "fuel";
    private static final String RECORD_DRIVING_FUEL = "drivingFuel";
    private static final String RECORD_IDLING_FUEL = "idlingFuel";
    private static final String RECORD_IDLING_DURATION = "idlingDuration";
    private static final String RECORD_TRAVEL_STATE = "travelState";
    private static final String RECORD_ORIGINAL_CONSUMPTION = "originalConsumption";

    /**
     * Projection for readAllRecords. Its order differs from DATABASE_CREATE, which does no harm
     * because rows are read by column name.
     */
    private static final String[] RECORDS_TABLE_COLUMNS = {RECORD_ID, RECORD_START_DATE, RECORD_END_DATE,
            RECORD_RPM_MAX, RECORD_SPEED_MAX, RECORD_ENGINE_RUNTIME, RECORD_DISTANCE, RECORD_FUEL,
            RECORD_DRIVING_FUEL, RECORD_IDLING_FUEL, RECORD_IDLING_DURATION, RECORD_TRAVEL_STATE,
            RECORD_ORIGINAL_CONSUMPTION};

    /**
     * startDate is the only column declared not null; endDate stays NULL for a trip with no end
     * date.
     */
    private static final String DATABASE_CREATE = "create table " + RECORDS_TABLE + " ( "
            + RECORD_ID + " integer primary key autoincrement, "
            + RECORD_START_DATE + " integer not null, "
            + RECORD_END_DATE + " integer, "
            + RECORD_SPEED_MAX + " integer, "
            + RECORD_RPM_MAX + " integer, "
            + RECORD_ENGINE_RUNTIME + " text, "
            + RECORD_DISTANCE + " integer, "
            + RECORD_FUEL + " real, "
            + RECORD_DRIVING_FUEL + " real, "
            + RECORD_IDLING_FUEL + " real, "
            + RECORD_IDLING_DURATION + " integer, "
            + RECORD_TRAVEL_STATE + " integer, "
            + RECORD_ORIGINAL_CONSUMPTION + " integer);";

    /**
     * Opened once in the constructor and held open; every query and write goes through it.
     */
    private final SQLiteDatabase db;

    private TripLog(Context context) {
        // getWritableDatabase runs onCreate or onUpgrade as the stored version requires, and
        // throws if the database cannot be opened.
        db = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL(DATABASE_CREATE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                // A version change drops the table with all its rows and recreates it empty.
                d.execSQL("drop table if exists " + RECORDS_TABLE + ";");
                d.execSQL(DATABASE_CREATE);
            }
        }.getWritableDatabase();
    }

    public static TripLog getInstance(Context context) {
        // Only the first context is used; later calls get the same instance, whatever context they
        // pass.
        if (instance == null) {
            instance = new TripLog(context);
        }
        return instance;
    }

    /** 新建一条从现在开始的行程; 失败时返回 null */
    public TripRecord startTrip() {
        // The new record's start date is the current time and its end date is null, so the end
        // date column is left NULL.
        TripRecord record = new TripRecord();
        try {
            long rowID = db.insertOrThrow(RECORDS_TABLE, null, getContentValues(record));
            // The row id comes back as a long and is narrowed to int for TripRecord.
            record.setID((int) rowID);
            return record;
        } catch (SQLException e) {
            Log.e(TAG, "startTrip(): " + e.getMessage());
        }
        return null;
    }

    public boolean updataRecord(TripRecord record) {
        try {
            // Every column except id is rewritten from the record, and the result is true only
            // when exactly one row changed. A null end date is left out of the values, so an
            // update cannot reset a stored end date to NULL.
            return db.update(RECORDS_TABLE, getContentValues(record), RECORD_ID + "=?",
                    new String[]{String.valueOf(record.getID())}) == 1;
        } catch (SQLException e) {
            Log.e(TAG, "updataRecord(): " + e.getMessage());
        }
        return false;
    }

    public boolean deleteTrip(long id) {
        // Unlike the other writes, a SQLException here is not caught and reaches the caller; the
        // result is false when no row has that id.
        return db.delete(RECORDS_TABLE, RECORD_ID + "=?", new String[]{String.valueOf(id)}) == 1;
    }

    /** 按 id 升序 */
    public List<TripRecord> readAllRecords() {
        List<TripRecord> list = new ArrayList<TripRecord>();
        Cursor c = null;
        try {
            c = db.query(RECORDS_TABLE, RECORDS_TABLE_COLUMNS, null, null, null, null, RECORD_ID + " ASC");
            while (c.moveToNext()) {
                list.add(getRecordFromCursor(c));
            }
        } catch (SQLException e) {
            Log.e(TAG, "readAllRecords(): " + e.getMessage());
            // A failure part way through returns an empty list, not the rows read so far.
            list.clear();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    private static TripRecord getRecordFromCursor(Cursor c) {
        TripRecord r = new TripRecord();
        r.setID(c.getInt(c.getColumnIndex(RECORD_ID)));
        r.setStartDate(new Date(c.getLong(c.getColumnIndex(RECORD_START_DATE))));
        int end = c.getColumnIndex(RECORD_END_DATE);
        // An open trip keeps a null end date instead of a Date at 0.
        if (!c.isNull(end)) {
            r.setEndDate(new Date(c.getLong(end)));
        }
        // These setters keep the larger value and a new TripRecord starts at 0, so a stored value
        // below 0 reads back as 0.
        r.setEngineRpmMax(c.getInt(c.getColumnIndex(RECORD_RPM_MAX)));
        r.setSpeedMax(c.getInt(c.getColumnIndex(RECORD_SPEED_MAX)));
        // setEngineRuntime ignores null and "00:00:00", so both read back as null.
        r.setEngineRuntime(c.getString(c.getColumnIndex(RECORD_ENGINE_RUNTIME)));
        r.setDistanceTraveled(c.getInt(c.getColumnIndex(RECORD_DISTANCE)));
        r.setFuelConsumption(c.getDouble(c.getColumnIndex(RECORD_FUEL)));
        r.setDrivingFuelConsumption(c.getDouble(c.getColumnIndex(RECORD_DRIVING_FUEL)));
        r.setIdlingFuelConsumption(c.getDouble(c.getColumnIndex(RECORD_IDLING_FUEL)));
        r.setIdlingDuration(c.getLong(c.getColumnIndex(RECORD_IDLING_DURATION)));
        // Turns the stored ordinal back into the constant. Reordering TravelStateType would change
        // what old rows mean, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
        r.setTravleState(TravelData.TravelStateType.values()[c.getInt(c.getColumnIndex(RECORD_TRAVEL_STATE))]);
        r.setOriginalConsumption(c.getInt(c.getColumnIndex(RECORD_ORIGINAL_CONSUMPTION)));
        return r;
    }

    private static ContentValues getContentValues(TripRecord record) {
        // id is never put, so an insert gets a fresh AUTOINCREMENT id and an update leaves the id
        // as it is.
        ContentValues values = new ContentValues();
        values.put(RECORD_START_DATE, record.getStartDate().getTime());
        if (record.getEndDate() != null) {
            values.put(RECORD_END_DATE, record.getEndDate().getTime());
        }
        values.put(RECORD_RPM_MAX, record.getEngineRpmMax());
        values.put(RECORD_SPEED_MAX, record.getSpeedMax());
        values.put(RECORD_ENGINE_RUNTIME, record.getEngineRuntime());
        values.put(RECORD_DISTANCE, record.getDistanceTraveled());
        values.put(RECORD_FUEL, record.getFuelConsumption());
        values.put(RECORD_DRIVING_FUEL, record.getDrivingFuelConsumption());
        values.put(RECORD_IDLING_FUEL, record.getIdlingFuelConsumption());
        values.put(RECORD_IDLING_DURATION, record.getIdlingDuration());
        values.put(RECORD_TRAVEL_STATE, record.getTravleState().ordinal());
        values.put(RECORD_ORIGINAL_CONSUMPTION, record.getOriginalConsumption());
        return values;
    }
}
