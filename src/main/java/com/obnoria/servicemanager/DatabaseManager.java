/*
 * Stores and reads back OBD records, alert rows and log lines in a SQLite database obtained from
 * DbOpenHelper. One instance is set up by initializeInstance and fetched with getInstance. Each
 * method brackets its work between openDatabase and closeDatabase, which share a reference count,
 * so the first user opens the connection and the last user closes it. Records go into the obd
 * table as Gson JSON, with alarm items reduced to ObdAlermInfoDao lists, and getData reverses this
 * by choosing the model class from the stored type. Exceptions inside each method are caught and
 * printed, so callers get empty or partial results rather than errors.
 */
package com.obnoria.servicemanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoria.lmkj_808x.model.AlarmItemInfo;
import com.obnoria.lmkj_808x.model.BaseData;
import com.obnoria.lmkj_808x.model.ModelTypeEnum;
import com.obnoria.lmkj_808x.model.ObdData;
import com.obnoria.lmkj_808x.model.PositionInfo;
import com.obnoria.lmkj_808x.model.TravelData;
import com.obnoria.servicemanager.obdmodel.CarCheckData;
import com.obnoria.servicemanager.obdmodel.OBDDataDao;
import com.obnoria.servicemanager.obdmodel.ObdAlermInfoDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    /**
     * Counts the callers currently holding the shared connection. openDatabase and closeDatabase
     * are synchronized, so a count change and the open or close that goes with it happen together.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    private static DatabaseManager instance;
    private static DbOpenHelper mDatabaseHelper;
    private static Gson gson;
    private SQLiteDatabase mDatabase;

    /**
     * Only the first call creates the instance and records the helper; later calls change nothing,
     * even when they pass a different helper. This must run before getInstance, which otherwise
     * returns null.
     */
    public static synchronized void initializeInstance(DbOpenHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
            gson = new Gson();
        }
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Increments the count and opens a writable database only when the count goes from 0 to 1, so
     * nested or concurrent users share one connection. Callers use the mDatabase field after this
     * call rather than the returned value.
     */
    private synchronized SQLiteDatabase openDatabase() {
        if(mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * Closes the connection only when the count drops back to 0. For example, with two users the
     * count is 2; the first close leaves it at 1 with the connection still open, and the second
     * close shuts it.
     */
    private synchronized void closeDatabase() {
        if(mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabase.close();

        }
    }

    /**
     * Inserts one row into the obd table. The row holds time and type as given, data as the JSON
     * of the payload, and alermInfo as a JSON list of alarm type/value pairs when alarm items
     * exist. A record without a payload gets neither data nor alermInfo.
     */
    public void saveData(OBDDataDao dao)
    {
        try {
            openDatabase();
            if (mDatabase.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("time", dao.getOccurTime());
                values.put("type", dao.getDataType());
                if(dao != null && dao.getData() != null) {
                    values.put("data", getGson().toJson(dao.getData()));
                    List<AlarmItemInfo> alarmInfos = dao.getAlarmInfos();
                    if(alarmInfos != null && alarmInfos.size() > 0)
                    {
                        List<ObdAlermInfoDao> daoList = new ArrayList<>();
                        // Each AlarmItemInfo is reduced to its alarm item type and result value.
                        // These are the two fields getData later passes to DataConvertUtil to
                        // rebuild the item.
                        for (AlarmItemInfo info : alarmInfos) {
                            ObdAlermInfoDao dao1 = new ObdAlermInfoDao();
                            dao1.setAlarmType(info.getAlarmIterm().getAlarmItemType());
                            dao1.setValue(info.getAlarmIterm().getResultValue());

                            daoList.add(dao1);
                        }
                        values.put("alermInfo", getGson().toJson(daoList));
                    }
                }

                // The _id column is an INTEGER PRIMARY KEY, so insert fills it automatically.
                // getData exposes it as the database index that deleteData takes.
                mDatabase.insert("obd", null, values);
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes alert rows to obdAlert according to the data type. A media check list becomes one row
     * with its fault list as data. A warning becomes one row per alarm item, holding the item type
     * and result value. Any other type writes nothing.
     */
    public void saveAlertData(OBDDataDao dao)
    {
        try {
            openDatabase();
            if (mDatabase.isOpen()) {
                ModelTypeEnum mte = ModelTypeEnum.geModelTypeEnumByIndex(dao.getDataType());
                switch (mte)
                {
                    case Model_Type_MediaCheckList:
                        // Expects the payload of a media check list record to be a CarCheckData;
                        // any other class throws ClassCastException, which the outer catch prints.
                        CarCheckData data = (CarCheckData)dao.getData();
                        ContentValues values = new ContentValues();
                        values.put("time", dao.getOccurTime());
                        values.put("type", data.getType());
                        values.put("data", data.getFauluList());
                        mDatabase.insert("obdAlert", null, values);
                        break;
                    case Model_Type_Warning:
                        List<AlarmItemInfo> alarmInfos = dao.getAlarmInfos();
                        if(alarmInfos != null && alarmInfos.size() > 0)
                        {
                            for(AlarmItemInfo info : alarmInfos)
                            {
                                values = new ContentValues();
                                values.put("time", dao.getOccurTime());
                                values.put("type", info.getAlarmIterm().getAlarmItemType());
                                values.put("data", info.getAlarmIterm().getResultValue());
                                mDatabase.insert("obdAlert", null, values);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void deleteOldAlertTable()
    {
        try {
            openDatabase();
            if (mDatabase.isOpen()) {
                // Keep only the 50 newest alerts
                String deleteOldString = "delete from obdAlert where " +
                        "(select count(time) from obdAlert)> 50 and time in " +
                        "(select time from obdAlert order by time desc limit (select count(time) from obdAlert) offset 50 )";
                // With 53 rows, the inner query sorts times newest first, skips 50 and yields the
                // 3 oldest times, and every row whose time equals one of those is deleted. With 50
                // rows or fewer, the count condition is false and nothing is removed.
                mDatabase.execSQL(deleteOldString);
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns obdAlert rows newest first as maps with the keys type, time and data. It trims the
     * table through deleteOldAlertTable first, which opens and closes the connection on its own
     * before this method opens it again.
     */
    public List<Map<String,String>> getAlertHistory()
    {
        List<Map<String,String>> resultList = new ArrayList<Map<String, String>>();
        deleteOldAlertTable();
        try {
            openDatabase();
            if(mDatabase.isOpen())
            {
                Cursor cursor = mDatabase.rawQuery("select * from obdAlert order by time desc", null);

                while (cursor.moveToNext())
                {
                    Map<String,String> dataMap = new HashMap<>();

                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    String time = cursor.getString(cursor.getColumnIndex("time"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));

                    dataMap.put("type", type);
                    dataMap.put("time", time);
                    dataMap.put("data", data);

                    resultList.add(dataMap);
                }

                cursor.close();;
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Rebuilds an OBDDataDao for each obd row, choosing the Gson target class from the stored
     * type; a type without a case leaves the payload null. The query has no ORDER BY, so row order
     * is whatever SQLite returns.
     */
    public List<OBDDataDao> getData()
    {
        List<OBDDataDao> daoList = new ArrayList<>();

        try {
            openDatabase();
            if(mDatabase.isOpen())
            {
                Cursor cursor = mDatabase.rawQuery("select * from obd", null);

                while (cursor.moveToNext())
                {
                    OBDDataDao dao = new OBDDataDao();
                    String obdData = cursor.getString(cursor.getColumnIndex("data"));
                    String modelType = cursor.getString(cursor.getColumnIndex("type"));
                    String time = cursor.getString(cursor.getColumnIndex("time"));
                    int index = cursor.getInt(cursor.getColumnIndex("_id"));
                    String alarmInfo = cursor.getString(cursor.getColumnIndex("alermInfo"));

                    BaseData baseData = null;
                    // The type column is text, so it is parsed as an integer first. A non-numeric
                    // value throws, the outer catch prints it, and the rows read so far are
                    // returned.
                    ModelTypeEnum mte = ModelTypeEnum.geModelTypeEnumByIndex(Integer.valueOf(modelType));
                    switch (mte)
                    {
                        case Model_Type_OBD:
                            baseData = getGson().fromJson(obdData, ObdData.class);
                            break;
                        // Warning payloads are read as PositionInfo JSON. Their alarm items are
                        // rebuilt from the alermInfo list that saveData wrote.
                        case Model_Type_Warning:
                            baseData = getGson().fromJson(obdData, PositionInfo.class);
                            if(alarmInfo != null)
                            {
                                List<ObdAlermInfoDao> alarmInfos = getGson().fromJson(alarmInfo, new TypeToken<List<ObdAlermInfoDao>>(){}.getType());
                                if(alarmInfos != null) {
                                    List<AlarmItemInfo> infos = new ArrayList<>();
                                    for (ObdAlermInfoDao dao1 : alarmInfos) {
                                        infos.add(DataConvertUtil.convertAlarmItemInfo(dao1.getAlarmType(), dao1.getValue()));
                                    }
                                    dao.setAlarmInfos(infos);
                                }
                            }
                            break;
                        case Model_Type_PositionInfo:
                            baseData = getGson().fromJson(obdData, PositionInfo.class);
                            break;
                        case Model_Type_TravelData:
                            baseData = getGson().fromJson(obdData, TravelData.class);
                            break;
                    }

                    dao.setData(baseData);
                    dao.setDataType(modelType);
                    dao.setOccurTime(time);
                    // Keeps the row _id so a caller can later remove this record with deleteData.
                    dao.setDataBaseIndex(index);

                    daoList.add(dao);
                }

                cursor.close();;
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return daoList;
    }

    /**
     * Deletes the obd row whose _id equals index; an index that matches no row deletes nothing.
     */
    public void deleteData(long index)
    {
        try {
            openDatabase();
            if(mDatabase.isOpen())
            {
                mDatabase.delete("obd", "_id = ?", new String[]{String.valueOf(index)});
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Removes the positionLog and log rows whose time is below minDate. minDate is bound as text
     * and compared with the stored time values, which saveLogData writes as epoch milliseconds, so
     * minDate must be given in that form.
     */
    public void  deleteOldDate(String minDate)
    {
        try {
            openDatabase();
            if(mDatabase.isOpen())
            {
                mDatabase.delete("positionLog", "time < ?", new String[]{minDate});
                mDatabase.delete("log", "time < ?", new String[]{minDate});
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Creates a new Gson when initializeInstance has not yet set the shared one.
     */
    Gson getGson()
    {
        if(gson == null)
            gson = new Gson();

        return gson;
    }

    public void savePositionData(String data){
        try {
            openDatabase();
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Appends a log row with the current time in two forms. timeStr is month-day
     * hour:minute:second without a year, for display. time is epoch milliseconds, the value that
     * searchLogDataByDate and deleteOldDate compare against.
     */
    public void saveLogData(String data)
    {
        try {
            openDatabase();
            if (mDatabase.isOpen()) {
                ContentValues values = new ContentValues();
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
                Long tsLong = System.currentTimeMillis();
                values.put("timeStr", sdf.format(new Date(tsLong)));
                values.put("time", tsLong);
                values.put("data", data);
                mDatabase.insert("log", null, values);
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns every log row, unsorted, as a map with the keys data and time; time is the stored
     * millisecond value read as a string.
     */
    public List<Map<String, String>>getLogData()
    {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            openDatabase();
            if(mDatabase.isOpen())
            {
                Cursor cursor = mDatabase.rawQuery("select * from log", null);

                while (cursor.moveToNext())
                {
                    Map<String, String> map = new HashMap<>();
                    String info = cursor.getString(cursor.getColumnIndex("data"));
                    String time = cursor.getString(cursor.getColumnIndex("time"));
                    map.put("data", info);
                    map.put("time", time);

                    list.add(map);
                }

                cursor.close();;
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Empties both log and positionLog; the returned list is never filled.
     */
    public List<Map<String, String>>deleteLogData()
    {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            openDatabase();
            if(mDatabase.isOpen())
            {
                mDatabase.delete("log", null,null);
                mDatabase.delete("positionLog", null, null);
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns the log rows whose time lies between date1 and date2, both bounds included. Both
     * bounds are compared with the stored millisecond values, so they must be passed as
     * millisecond strings.
     */
    public List<Map<String,String>> searchLogDataByDate( String date1, String date2) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            openDatabase();
            if (mDatabase.isOpen()) {
                String sql = "select * from log where time >= ? and time <= ?";
                Cursor cursor = mDatabase.rawQuery(sql, new String[]{date1, date2});

                while (cursor.moveToNext())
                {
                    Map<String, String> map = new HashMap<>();
                    String info = cursor.getString(cursor.getColumnIndex("data"));
                    String time = cursor.getString(cursor.getColumnIndex("time"));
                    map.put("data", info);
                    map.put("time", time);

                    list.add(map);
                }

                cursor.close();
            }
            closeDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return list;
    }
}
