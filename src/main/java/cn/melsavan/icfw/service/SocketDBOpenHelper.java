/*
 * Singleton SQLite helper for acfw_socket.db, whose rescue_message table holds message text,
 * location, file, thumbnail, size and status columns. Callers pair each openDatabase with a
 * closeDatabase. A counter makes the first open actually open the database and the last close
 * actually close it, so concurrent users share one handle. The schema is version 1, and onUpgrade
 * does nothing.
 */
package cn.melsavan.icfw.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class SocketDBOpenHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "acfw_socket.db";
	public static final int DATABASE_VERSION = 1;



	private static final String SOCKET_RESCUE_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ "rescue_message" + " (" +
			"id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"from_id" + " TEXT," +
			"to_id" + " TEXT," +
			"type" + " TEXT," +
			"msg" + " TEXT," +

			"lat" + " DOUBLE ," +
			"lng" + " DOUBLE ," +
			"addr" + " TEXT," +

			"file_name" + " TEXT," +
			"file_length" + " TEXT," +
			"remote_url" + " TEXT," +
			"local_url" + " TEXT," +

			"thumb_remote_url" + " TEXT," +
			"thumb_local_url" + " TEXT," +
			"height" + " INTEGER," +
			"width" + " INTEGER," +
			"length" + " INTEGER," +

			"timestamp" + " TIMESTAMP," +
			"status" + " INTEGER);";

	private AtomicInteger mOpenCounter = new AtomicInteger();
	private SQLiteDatabase mDatabase;
	private static SocketDBOpenHelper instance;

	private SocketDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The context from the first call creates the instance, and contexts passed later are ignored.
	 */
	public static synchronized SocketDBOpenHelper getInstance(Context context) {
		if(instance == null) {
			instance = new SocketDBOpenHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SOCKET_RESCUE_TABLE_CREATE);
	}

	public synchronized SQLiteDatabase openDatabase(boolean readOnly) {

		// Only the first opener's readOnly flag is used. For example, openDatabase(true) followed
		// by openDatabase(false) returns the same readable handle to both callers.
		if(mOpenCounter.incrementAndGet() == 1) {
			// Opening new database
			if (readOnly) {
				mDatabase = instance.getReadableDatabase();
			}else{
				mDatabase = instance.getWritableDatabase();
			}
		}
		return mDatabase;
	}

	public synchronized void closeDatabase() {
		// The handle closes only when the count returns to 0. Two opens need two closes.
		if(mOpenCounter.decrementAndGet() == 0) {
			// Closing database
			if(mDatabase!=null){
				mDatabase.close();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
