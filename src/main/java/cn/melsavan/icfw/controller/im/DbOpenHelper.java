/*
 * Lazily creates one SQLite helper for the IM contact, preference and group member tables. The
 * database file is named after the current account's user ID. onCreate builds the current schema
 * in one step, while onUpgrade runs each step past the stored version so that older files reach
 * version 5. closeDB closes the database and drops the singleton, so the next getInstance opens
 * the file for whichever user is current at that time.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.melsavan.icfw.ProjectionApplication;

import utils.LogUtils;

public class DbOpenHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes Android call onUpgrade on existing files, so each new schema step
	 * needs a matching oldVersion check there.
	 */
	private static final int DATABASE_VERSION = 5;
	private static DbOpenHelper instance;
	private static String TAG ="DbOpenHelper";

	private static final String USERNAME_TABLE_CREATE = "CREATE TABLE uers (nick TEXT, avatar TEXT, username TEXT PRIMARY KEY);";

	private static final String CREATE_PREF_TABLE = "CREATE TABLE pref (disabled_groups TEXT, sound_enable TEXT, disabled_ids TEXT);";

	private static final String CREATE_GROUP_MEMBER = "CREATE TABLE groupInfo (groupInfoId TEXT PRIMARY KEY,groupId TEXT, groupMemberId TEXT, groupMemberNick TEXT, groupMemberAvatar TEXT);";



	private DbOpenHelper(Context context) {
		// 这里版本号递增

		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	/**
	 * Builds the helper with the application context, so the singleton does not keep a passed-in
	 * activity alive.
	 */
	public static DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The name is read only when the helper is built: user ID 42 uses 42.db until closeDB clears
	 * the instance.
	 */
	private static String getUserDatabaseName() {
		return ProjectionApplication.getInstance().getAccountData().getUserId() + ".db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(USERNAME_TABLE_CREATE);
		db.execSQL(CREATE_PREF_TABLE);
		db.execSQL(CREATE_GROUP_MEMBER);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.d(TAG,"onUpgrade oldVersion= "+oldVersion);
		// The checks add up step by step. A version 1 file runs all four steps in order; a version
		// 3 file runs only the group table step and the sound_enable step. The pref table from
		// step 3 must exist before step 5 adds a column to it.
		if (oldVersion < 2) {
		    db.execSQL("ALTER TABLE uers ADD COLUMN avatar TEXT ;");
		}
		if (oldVersion < 3) {
			db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);");
		}
		if (oldVersion < 4) {
			db.execSQL(CREATE_GROUP_MEMBER);
		}
		if (oldVersion < 5) {
			db.execSQL("ALTER TABLE pref ADD COLUMN sound_enable TEXT ;");
		}
	}

	public void closeDB() {
		if (instance != null) {
			try {
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The instance is cleared even if closing failed, so a later getInstance always builds
			// a new helper.
			instance = null;
		}
	}
}
