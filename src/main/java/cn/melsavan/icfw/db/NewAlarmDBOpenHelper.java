/*
 * Keeps one process-wide helper for the acfw_newalarm.db file, which holds a new_alarm table keyed
 * by name and a MESSAGE_SWITCH_TABLE keyed by TYPE and CLASSIFY. Callers get the helper from
 * getInstance, then pair each openDatabase with a closeDatabase. A shared counter makes the first
 * open create the connection and the last close release it.
 */
package cn.melsavan.icfw.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class NewAlarmDBOpenHelper extends SQLiteOpenHelper {
	public static final int DATABASE_VERSION = 4;
	public static final String DATABASE_NAME = "acfw_newalarm.db";

	// ----------------------------------------------------------------------------------
	// NEW ALARM TABLE DECLARATION
	// ----------------------------------------------------------------------------------
	private static final String NEW_ALARM_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS new_alarm (" + "new_alarm_name TEXT PRIMARY KEY, " + "new_alarm_time TEXT);";

	private static final String MESSAGE_SWITCH_TABLE = "CREATE TABLE IF NOT EXISTS MESSAGE_SWITCH_TABLE (TYPE INTEGER,VALUE INTEGER,CLASSIFY INTEGER,PRIMARY KEY(TYPE,CLASSIFY))";

	private static NewAlarmDBOpenHelper instance;

	private SQLiteDatabase mDatabase;
	private AtomicInteger mOpenCounter = new AtomicInteger();

	private NewAlarmDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// create new alarm table
		db.execSQL(NEW_ALARM_TABLE_CREATE);
		db.execSQL(MESSAGE_SWITCH_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static synchronized NewAlarmDBOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NewAlarmDBOpenHelper(context);
		}

		return instance;
	}

	/**
	 * The read/write flag only matters on the call that moves the counter from 0 to 1; while the
	 * count stays above zero, every caller gets that same database whatever flag it passes.
	 */
	public synchronized SQLiteDatabase openDatabase(boolean get_read_db) {
		if (mOpenCounter.incrementAndGet() == 1) {
			// Opening new database

			if (get_read_db) {
				// Get read database

				mDatabase = instance.getReadableDatabase();
			} else {
				mDatabase = instance.getWritableDatabase();
			}

		}
		return mDatabase;
	}

	/**
	 * Example: two opens and one close leave the count at 1 and the database open; the second
	 * close reaches 0 and closes it.
	 */
	public synchronized void closeDatabase() {
		if (mOpenCounter.decrementAndGet() == 0) {
			// Closing database
			if (mDatabase != null)
				mDatabase.close();

		}
	}
}
