/*
 * Stores on/off switches per message type in MESSAGE_SWITCH_TABLE, through the shared
 * NewAlarmDBOpenHelper, and decides whether a message type may be spoken. Each row pairs a message
 * type (TYPE) and a switch group (CLASSIFY: message, push or voice) with a VALUE. Writes come
 * either as a whole server response or as one group's map. isTTS reads the message and voice rows.
 * When those rows are incomplete, it fetches the switches from the server, stores them through
 * setMessageSwitch and then posts the same TTS object on EventBus.
 */
package cn.melsavan.icfw.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.domain.TTS;
import cn.melsavan.icfw.domain.request.message.QueryMsgSwitchRequest;
import cn.melsavan.icfw.domain.response.QueryMsgSwitchResponse;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

public class MessageSwitchDao {
    public static final String MESSAGE_SWITCH_TABLE = "MESSAGE_SWITCH_TABLE";
    public static final String ID = "ID";
    public static final String TYPE = "TYPE";
    public static final String CLASSIFY = "CLASSIFY";
    public static final String VALUE = "VALUE";

    // 0:消息总开关，1:推送总开关，2:tts语音总开关
    public static final int msgSwitch = 0;
    public static final int PushSwitch = 1;
    public static final int voiceSwitch = 2;

    /**
     * Passed to replace as the column Android may set to NULL when the ContentValues are empty.
     */
    public String nullColumnHack = VALUE;
    private NewAlarmDBOpenHelper mMySQLiteOpenHelper = null;
    private Context context;

    public MessageSwitchDao(Context context) {
        this.mMySQLiteOpenHelper = NewAlarmDBOpenHelper.getInstance(context);
        this.context =context;
    }

    /**
     * Stores all three groups from a server response. It returns without writing when the master
     * switch field is null or empty. Otherwise each non-null map becomes rows of (type, group,
     * value), and entries whose value is null are skipped.
     */
    public void setMessageSwitch(QueryMsgSwitchResponse response) {
        if (response.getMessageMasterSwitch() == null || response.getMessageMasterSwitch().equals("")) {
            return;
        }
        SQLiteDatabase db = null;

        try {
            db = mMySQLiteOpenHelper.openDatabase(false);
            // endTransaction in finally commits only if setTransactionSuccessful was reached. Any
            // exception while writing rolls back every row written so far in this call.
            db.beginTransaction();

            if (response.getMsgSwitchMap() != null){
                Map<Integer, Integer> msgSwitchMap = response.getMsgSwitchMap();
                Iterator<Integer> msgSwitchMapKey = msgSwitchMap.keySet().iterator();
                while(msgSwitchMapKey.hasNext()){
                    Integer tmid = msgSwitchMapKey.next();
                    if (msgSwitchMap.get(tmid) != null) {
                        ContentValues values = new ContentValues();
                        // An entry 5→1 in the message map becomes the row TYPE 5, CLASSIFY 0,
                        // VALUE 1.
                        values.put(TYPE, tmid);
                        values.put(CLASSIFY, msgSwitch);
                        values.put(VALUE, msgSwitchMap.get(tmid));

                        // replace instead of insert: a row that clashes with an existing one on a
                        // table key or unique constraint replaces it rather than failing.
                        db.replace(MESSAGE_SWITCH_TABLE, nullColumnHack, values);
                    }
                }

            }
            if (response.getMessagePushSwitchMap() != null){
                Map<Integer, Integer> messagePushSwitchMap = response.getMessagePushSwitchMap();
                Iterator<Integer> messagePushSwitchMapKey = messagePushSwitchMap.keySet().iterator();
                while(messagePushSwitchMapKey.hasNext()){
                    Integer tmid = messagePushSwitchMapKey.next();
                    if (messagePushSwitchMap.get(tmid) != null) {
                        ContentValues values = new ContentValues();
                        values.put(TYPE, tmid);
                        values.put(CLASSIFY, PushSwitch);
                        values.put(VALUE, messagePushSwitchMap.get(tmid));

                        db.replace(MESSAGE_SWITCH_TABLE, nullColumnHack, values);
                    }
                }
            }
            if (response.getVoiceSwitchMap() != null){
                Map<Integer, Integer> voiceSwitchMap = response.getVoiceSwitchMap();
                Iterator<Integer> voiceSwitchMapKey = voiceSwitchMap.keySet().iterator();
                while(voiceSwitchMapKey.hasNext()){
                    Integer tmid = voiceSwitchMapKey.next();

                    if (voiceSwitchMap.get(tmid) != null) {
                        ContentValues values = new ContentValues();
                        values.put(TYPE, tmid);
                        values.put(CLASSIFY, voiceSwitch);
                        values.put(VALUE, voiceSwitchMap.get(tmid));

                        db.replace(MESSAGE_SWITCH_TABLE, nullColumnHack, values);
                    }
                }
            }

            db.setTransactionSuccessful();
            LogUtils.e("CMjun", "新消息# 总 setTransactionSuccessful");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            if (mMySQLiteOpenHelper != null) {
                mMySQLiteOpenHelper.closeDatabase();
            }
        }
    }

    /**
     * Writes a single group. classify picks the group (msgSwitch, PushSwitch or voiceSwitch), and
     * each non-null entry of map becomes one row, all in one transaction. A null map throws inside
     * the try, so nothing is written and the exception is only printed.
     */
    public void setMessageSwitchByType(int classify, Map<Integer, Integer> map) {
        SQLiteDatabase db = null;
        try {
            db = mMySQLiteOpenHelper.openDatabase(false);
            db.beginTransaction();
            Iterator<Integer> miter = map.keySet().iterator();
            while(miter.hasNext()){
                Integer m = miter.next();
                if (map.get(m) != null) {
                    ContentValues values = new ContentValues();
                    values.put(TYPE, m);
                    values.put(CLASSIFY, classify);
                    values.put(VALUE, map.get(m));

                    db.replace(MESSAGE_SWITCH_TABLE, nullColumnHack, values);
                }
            }

            LogUtils.e("CMjun", "新消息# update setTransactionSuccessful");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            if (mMySQLiteOpenHelper != null) {
                mMySQLiteOpenHelper.closeDatabase();
            }
        }
    }

    /**
     * Returns true only when at least two rows exist for the message type across the message and
     * voice groups and none of them has VALUE 0. Values 1 and 1 give true, while 1 and 0 give
     * false. A single row, or none, gives false and starts a server sync.
     */
    public boolean isTTS(TTS tts) {
        LogUtils.e("CMjun", "新消息# isTTS 开始");
        boolean result = false;
        try {
            SQLiteDatabase db = mMySQLiteOpenHelper.openDatabase(true);
            if (db != null) {
                Cursor cursor = db.query(MESSAGE_SWITCH_TABLE,
                        new String[]{VALUE}, "TYPE = ? and ( CLASSIFY = " + msgSwitch + " or CLASSIFY= " + voiceSwitch + ")",
                        new String[]{tts.getMsgType()}, null, null, null);
                if (cursor != null && cursor.getCount() >= 2) {

                    LogUtils.e("CMjun", "新消息# cursor 下一步 =" + cursor.getCount());
                    result = true;
                    while (cursor.moveToNext()) {

                        if (cursor.getInt(0) == 0) {
                            LogUtils.e("CMjun", "新消息# cursor 赋值 false");
                            result = false;
                        } else {
                            LogUtils.e("CMjun", "新消息# cursor 赋值 true");
                        }
                    }

                } else {
                    LogUtils.e("CMjun", "新消息# 需同步数据");
                    // The sync runs asynchronously, so this call still returns false.
                    loadAlertData(tts);
                }

                cursor.close();
            }

            LogUtils.e("CMjun", "新消息#return=" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mMySQLiteOpenHelper != null) {
                mMySQLiteOpenHelper.closeDatabase();
            }
        }
    }

    /**
     * 从服务器同步消息开关数据
     */
    private void loadAlertData(final TTS tts) {
        QueryMsgSwitchRequest request = new QueryMsgSwitchRequest();
        // Posts the query request with a 10 × 1000 ms timeout.
        LmkjHttpUtil.post(request, 10 * 1000,
                new LmkjHttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // A reply containing an HTML doctype is not parsed and is ignored.
                        if (result.contains("<!DOCTYPE html"))
                            return;
                        QueryMsgSwitchResponse response = ProjectionApplication.getGson().fromJson(result, QueryMsgSwitchResponse.class);
                        if (response != null && !response.equals("")) {
                            // Only a result code of "100" leads to storing the switches and
                            // posting the tts object on EventBus. Other codes are dropped without
                            // notice.
                            if ("100".equals(response.getResultCode())) {
                                setMessageSwitch(response);
                                EventBus.getDefault().post(tts);

                            }
                        }

                    }

                }
        );
    }

}
