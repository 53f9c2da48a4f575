/*
 * Keeps alarm times by name as string pairs in the new_alarm table, through the same shared
 * NewAlarmDBOpenHelper used by MessageSwitchDao. It supports lookup by name, insert-or-update by
 * name and clearing the table. Each method opens the database, does its work and closes the
 * database through the helper in finally, even when an exception was caught and printed.
 */
package cn.melsavan.icfw.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

@SuppressLint("DefaultLocale")
public class NewAlarm {

    // new_alarm表名
    public static final String TABLE_NAME_NEW_ALARM = "new_alarm";
    // new_alarm表字段
    public static final String COLUMN_NEW_ALARM_NAME = "new_alarm_name";
    public static final String COLUMN_NEW_ALARM_TIME = "new_alarm_time";

    private NewAlarmDBOpenHelper dbHelper;

    public NewAlarm(Context context) {
        dbHelper = NewAlarmDBOpenHelper.getInstance(context);
    }

    // 获取某种alarm的时间
    public String getAlarmTime(String alarmName) {
        // Reads every row and compares names in Java instead of filtering in SQL. The first row
        // whose name equals alarmName gives the time. Returns "" when no row matches, when the
        // database is not open or when any exception occurs.
        Cursor cursor = null;
        String alarmTime = "";
        try {
            SQLiteDatabase db = dbHelper.openDatabase(true);
            if (db.isOpen()) {
                cursor = db.rawQuery("select * from new_alarm", null);
                while (cursor.moveToNext()) {
                    if (cursor.getString(cursor.getColumnIndex(COLUMN_NEW_ALARM_NAME)).equals(alarmName)) {
                        alarmTime = cursor.getString(cursor.getColumnIndex(COLUMN_NEW_ALARM_TIME));
                        break;
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.closeDatabase();
            }
        }

        return alarmTime;
    }

    // 根据alarmName设置alarmTime
    public void setAlarmTime(String alarmName, String alarmTime) {
        // Works as insert-or-update. Each row whose name equals alarmName triggers an update of
        // the time on all rows with that name, and a new row is inserted only when none matched.
        // With no row named "a", setAlarmTime("a", t1) inserts one row, and a later
        // setAlarmTime("a", t2) updates that row to t2.
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(false);
            if (db.isOpen()) {
                cursor = db.rawQuery("select * from new_alarm", null);
                boolean isUpdate = false;
                while (cursor.moveToNext()) {
                    if (cursor.getString(cursor.getColumnIndex(COLUMN_NEW_ALARM_NAME)).equals(alarmName)) {
                        ContentValues values = new ContentValues();
                        values.put(COLUMN_NEW_ALARM_TIME, alarmTime);
                        db.update(TABLE_NAME_NEW_ALARM, values, "new_alarm_name=?",
                                new String[] { alarmName });
                        isUpdate = true;
                    }
                }

                // 表格中没有alarmName，则需要插入一条新的
                if (isUpdate == false) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_NEW_ALARM_NAME, alarmName);
                    values.put(COLUMN_NEW_ALARM_TIME, alarmTime);
                    db.insert(TABLE_NAME_NEW_ALARM, null, values);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.closeDatabase();
            }
        }
    }

    // 清空new_alarm表
    public void deleteAlarmTime() {
        try {
            SQLiteDatabase db = dbHelper.openDatabase(false);
            // A null where clause deletes every row in the table.
            db.delete(TABLE_NAME_NEW_ALARM,null,null);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.closeDatabase();
            }
        }
    }
}
