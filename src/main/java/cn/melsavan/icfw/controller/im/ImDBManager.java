/*
 * Keeps IM data for the chat screens in SQLite and SharedPreferences behind an eagerly created
 * singleton. onInit must run first, since it sets the context and the helper that every other
 * method uses. Contacts and group members are written with replace and read back into Hashtables
 * keyed by id. The do-not-disturb lists and the sound flag live in a single-row pref table, where
 * each list is stored as one joined string. Methods touching the database are synchronized on the
 * instance, either directly or through setPref and getPref.
 */
package cn.melsavan.icfw.controller.im;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 聊天本地库 (DbOpenHelper, 按当前用户分库): 联系人 (uers), 群成员 (groupInfo),
 * 免打扰的单聊/群聊与声音开关 (pref 单行). 登录过 IM 的账号记在 SharedPreferences.
 */
public class ImDBManager {
    private static final String PREF_LOGGED = "im_logged_users";
    // 免打扰列表在 pref 表里以 "$" 连接成一个字符串
    private static final String SPLIT = "$";
    /**
     * Created when the class loads; getInstance only returns it, so it still needs onInit before
     * use.
     */
    private static ImDBManager dbMgr = new ImDBManager();
    private DbOpenHelper dbHelper;
    private Context context;

    public static synchronized ImDBManager getInstance() {
        return dbMgr;
    }

    public synchronized void onInit(Context context) {
        // Stores the application context so the singleton does not hold an activity, and then gets
        // the helper from it.
        this.context = context.getApplicationContext();
        dbHelper = DbOpenHelper.getInstance(this.context);
    }

    public synchronized void saveContactList(List<EaseUser> contactList) {
        // Clears the whole contact table before writing, so afterwards the table holds just the
        // given list; an empty list leaves it empty.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(UserDao.TABLE_NAME, null, null);
        for (EaseUser user : contactList) {
            db.replace(UserDao.TABLE_NAME, null, userValues(user));
        }
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new Hashtable<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Hashtable rejects null keys, so each row needs a non-null id for put to succeed.
        Cursor cursor = db.rawQuery("select * from " + UserDao.TABLE_NAME, null);
        try {
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_ID));
                EaseUser user = new EaseUser(username);
                user.setNick(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_AVATAR)));
                users.put(username, user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    public synchronized void deleteContact(String username) {
        dbHelper.getWritableDatabase().delete(UserDao.TABLE_NAME, UserDao.COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    public synchronized void saveContact(EaseUser user) {
        dbHelper.getWritableDatabase().replace(UserDao.TABLE_NAME, null, userValues(user));
    }

    private ContentValues userValues(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(UserDao.COLUMN_NAME_ID, user.getUsername());
        // Nick and avatar are left out when null; when replace takes the place of an existing row,
        // those columns take their table defaults rather than keeping earlier values.
        if (user.getNick() != null) {
            values.put(UserDao.COLUMN_NAME_NICK, user.getNick());
        }
        if (user.getAvatar() != null) {
            values.put(UserDao.COLUMN_NAME_AVATAR, user.getAvatar());
        }
        return values;
    }

    public void setDisabledGroups(List<String> groups) {
        setPrefList(UserDao.COLUMN_NAME_DISABLED_GROUPS, groups);
    }

    public List<String> getDisabledGroups() {
        return getPrefList(UserDao.COLUMN_NAME_DISABLED_GROUPS);
    }

    public void setDisabledIds(List<String> ids) {
        setPrefList(UserDao.COLUMN_NAME_DISABLED_IDS, ids);
    }

    public List<String> getDisabledIds() {
        return getPrefList(UserDao.COLUMN_NAME_DISABLED_IDS);
    }

    public void setSoundSetting(String flag) {
        setPref(UserDao.COLUMN_SOUND_SETTING, flag);
    }

    public String getSoundSetting() {
        return getPref(UserDao.COLUMN_SOUND_SETTING);
    }

    private void setPrefList(String column, List<String> list) {
        // A null list stores null; otherwise the elements are joined with "$", so ["a","b"]
        // becomes "a$b". Elements must not contain "$", or they split apart on reading.
        setPref(column, list == null ? null : TextUtils.join(SPLIT, list));
    }

    private List<String> getPrefList(String column) {
        String value = getPref(column);
        // A null column and an empty string both return null, so an empty list saved earlier reads
        // back as null, not as an empty list.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // The "$" is escaped because String.split takes a regex in which a bare "$" means end of
        // input; the result is wrapped in an ArrayList so callers can add or remove.
        return new ArrayList<>(Arrays.asList(value.split("\\" + SPLIT)));
    }

    /**
     * pref 表只有一行: 没有时插入, 有则更新这一列
     */
    private synchronized void setPref(String column, String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Counts rows first so the first write inserts the single row and later writes update it;
        // update has no where clause and so changes every row.
        Cursor cursor = db.rawQuery("select count(*) from " + UserDao.PREF_TABLE_NAME, null);
        long rows = 0;
        try {
            if (cursor.moveToFirst()) {
                rows = cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        if (rows == 0) {
            db.insert(UserDao.PREF_TABLE_NAME, null, values);
        } else {
            db.update(UserDao.PREF_TABLE_NAME, values, null, null);
        }
    }

    private synchronized String getPref(String column) {
        String value = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + column + " from " + UserDao.PREF_TABLE_NAME, null);
        try {
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return value;
    }

    public synchronized String getGroupMemberNick(String groupID, String userId) {
        String nick = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Looks up by the combined key that setGroupMember writes; for example, group "g1" and
        // user "u2" give "g1u2", and no match returns null.
        Cursor cursor = db.rawQuery("select " + UserDao.COLUMN_NAME_MEMBER_NICK + " from " + UserDao.GROUP_INFO_NAME
                + " where " + UserDao.GROUP_INFO_ID + " = ?", new String[]{groupID + userId});
        try {
            if (cursor.moveToFirst()) {
                nick = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return nick;
    }

    /**
     * 群成员以 群id+成员id 为主键
     */
    public synchronized void setGroupMember(String groupID, EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(UserDao.GROUP_INFO_ID, groupID + user.getUsername());
        values.put(UserDao.COLUMN_NAME_GROUP_ID, groupID);
        values.put(UserDao.COLUMN_NAME_CLINT_MEMEBER_ID, user.getUsername());
        values.put(UserDao.COLUMN_NAME_MEMBER_NICK, user.getNick());
        values.put(UserDao.COLUMN_NAME_GROUP_AVATAR, user.getAvatar());
        // Replace overwrites any earlier entry with the same combined key, so saving a member
        // again updates the nick and avatar.
        dbHelper.getWritableDatabase().replace(UserDao.GROUP_INFO_NAME, null, values);
    }

    /**
     * 所有群的成员, 键为 群id+成员id
     */
    public synchronized Map<String, EaseUser> getAllGroupMemeber() {
        Map<String, EaseUser> users = new Hashtable<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + UserDao.GROUP_INFO_NAME, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_CLINT_MEMEBER_ID)));
                user.setNick(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_MEMBER_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_GROUP_AVATAR)));
                // Keys are the stored combined ids, so a caller needs both the group id and the
                // member id to look a member up.
                users.put(cursor.getString(cursor.getColumnIndex(UserDao.GROUP_INFO_ID)), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /**
     * @return 1 该账号在本机登录过 IM, 0 没有
     */
    public int getUserLogged(String userId) {
        return loggedPrefs().getBoolean(userId, false) ? 1 : 0;
    }

    public void setUserLogged(String userId) {
        // apply writes to disk asynchronously, but the in-memory value is visible to getUserLogged
        // at once.
        loggedPrefs().edit().putBoolean(userId, true).apply();
    }

    private SharedPreferences loggedPrefs() {
        return context.getSharedPreferences(PREF_LOGGED, Context.MODE_PRIVATE);
    }

    public synchronized void closeDB() {
        // Does nothing if onInit never ran, since the helper is still null.
        if (dbHelper != null) {
            dbHelper.closeDB();
        }
    }
}
