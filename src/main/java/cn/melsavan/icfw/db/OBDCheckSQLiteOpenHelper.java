package cn.melsavan.icfw.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import cn.melsavan.icfw.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

import utils.LogUtils;

/**
 * Serves a prebuilt dictionary database that is copied from a raw resource. onCreate creates
 * nothing because the tables come from that copied file.
 */
public class OBDCheckSQLiteOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = "OBDCheckSQLiteOpenHelper";
	public  static final int DB_VERSION = 12;
	public final static String PACKAGE_NAME = "cn.melsavan.icfw";
	/**
	 * On a device whose data directory is "/data", this gives "/data/data/cn.melsavan.icfw".
	 */
	public final static String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;

	private Context mContext;

	private static OBDCheckSQLiteOpenHelper instance;

	private AtomicInteger mOpenCounter = new AtomicInteger();

	private SQLiteDatabase mDatabase;

	@Override
	public SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase();
	}

	@Override
	public synchronized void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * The copy happens here, before the first getWritableDatabase. That way the helper opens the
	 * bundled file instead of creating an empty one.
	 */
	public OBDCheckSQLiteOpenHelper(Context context) {
		super(context, "Vehicle_DICT_12.db", null, DB_VERSION);
		this.mContext = context;
		// The name passed to super and the files in copycarDataToDB are all the context's database
		// path for that name, the file the helper opens. A new file name has to be changed in all of them.
		File dbFile = context.getDatabasePath("Vehicle_DICT_12.db");
		LogUtils.v("FileOutputStream---------------??????????", "null");
		if (!dbFile.exists()) {
			LogUtils.v("FileOutputStream---------------", "null");
			copycarDataToDB();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.d("DevLog", "onUpgrade oldVersion=" + oldVersion+"#newVersion="+newVersion);
	}

	public static synchronized OBDCheckSQLiteOpenHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new OBDCheckSQLiteOpenHelper(ctx);
		}

		return instance;
	}

	/**
	 * Only the first overlapping open creates the handle. It uses the static instance, so
	 * getInstance must run first.
	 */
	public synchronized SQLiteDatabase openWritableDatabase() {
		if (mOpenCounter.incrementAndGet() == 1) {
			// Opening new database
			mDatabase = instance.getWritableDatabase();
		}
		return mDatabase;
	}

	/**
	 * Closes only when the last matching openWritableDatabase caller releases the database.
	 */
	public synchronized void closeDatabase() {
		if (mOpenCounter.decrementAndGet() == 0) {
			// Closing database
			if (mDatabase != null)
				mDatabase.close();

		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * Copies the bundled vehicle dictionary database from the raw resources
	 * into the app's databases folder, removing the old unversioned copy.
	 * */
	public void copycarDataToDB() {
		File file = mContext.getDatabasePath("Vehicle_DICT_12.db").getParentFile();
		if (!file.exists()) {
			LogUtils.v(TAG, "exists");
			file.mkdirs();
		}
		File dbFile = mContext.getDatabasePath("Vehicle_DICT_12.db");
		// An existing copy is never overwritten, even if the bundled resource has changed.
		if (dbFile.exists()) {
			return;
		}else{
			// The unversioned file is removed only when a new copy is about to be written.
			File OldDb = mContext.getDatabasePath("Vehicle_DICT.db");
			if(OldDb.exists()){
				OldDb.delete();
			}
		}

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(dbFile);
		} catch (FileNotFoundException e1) {
			LogUtils.v("FileOutputStream", "null");
			return;
		}
		InputStream is = null;
		try {

			is = mContext.getResources().openRawResource(R.raw.vehicle_dict);

			int n = 0;
			byte[] data = new byte[8096];
			while ((n = is.read(data)) > 0) {
				os.write(data, 0, n);
				os.flush();
			}

		} catch (IOException e) {
			// copy failed; the partial file is removed and the streams are closed below
			dbFile.delete();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				// ignore close failures
			}

		}

	}
}
