/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Reads use defaults,
 * and writes go through one shared Editor that commits after every put. The first Context passed
 * to getInstance opens the file; later calls return the same instance and ignore their argument.
 * setUserPwd also deletes any stored "user_password" entry.
 */
package cn.melsavan.icfw.constant;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPreferences {
    public static String IGNORE_UPDATE = "isIgnoreUpdate";
    public static String LAST_IGNORE_TIME = "lastIgnoreTime";

    private SharedPreferences.Editor mEditor;
    private SharedPreferences mPref;
    private static DataPreferences instance;
    private String userPwd = "";    // kept in memory only, never written to the preferences file

    private DataPreferences(Context context) {
        mPref = context.getSharedPreferences("RainbowDriver", Context.MODE_PRIVATE);
        // Every setter reuses this one Editor. Each commit writes synchronously, and its boolean
        // result is ignored.
        mEditor = mPref.edit();
    }

    public static DataPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new DataPreferences(context);
        }
        return instance;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public boolean isFirstUse() {
        // The default is true when the key is absent, so a fresh install counts as first use.
        return mPref.getBoolean("IS_FIRST_USE", true);
    }

    public void setIsFirstUse(boolean isFirstUse) {
        mEditor.putBoolean("IS_FIRST_USE", isFirstUse);
        mEditor.commit();
    }

    public boolean isIgnoreUpdate(){
        return mPref.getBoolean(IGNORE_UPDATE, false);
    }

    public void setIsIgnoreUpdate(boolean ignoreUpdate){
        mEditor.putBoolean(IGNORE_UPDATE, ignoreUpdate);
        mEditor.commit();
    }

    public long getLastIgnoreTime(){
        return mPref.getLong(LAST_IGNORE_TIME, 0);
    }

    public void setLastIgnoreTime(long ignoreUpdateTime){
        mEditor.putLong(LAST_IGNORE_TIME, ignoreUpdateTime);
        mEditor.commit();
    }

    public void setUserAccount(String strPwd) {
        mEditor.putString("user_account", strPwd);
        mEditor.commit();
    }

    public void setUserPwd(String strPwd) {
        userPwd = strPwd;
        mEditor.remove("user_password");
        mEditor.commit();
    }

    public String getUserAccount() {
        return mPref.getString("user_account", "");
    }

    /**
     * 是否已退出登录
     */
    public void setLogOut(boolean logOut) {
        mEditor.putBoolean("isLogOut", logOut);
        mEditor.commit();
    }

    // 当前位置(定位结果)
    public double getLatitude() {
        // Doubles are stored as raw long bits because SharedPreferences has no double type, which
        // keeps full precision. A missing key yields bits 0, which decode to 0.0.
        return Double.longBitsToDouble(mPref.getLong("latitude", 0));
    }

    public double getLontitude() {
        return Double.longBitsToDouble(mPref.getLong("lontitude", 0));
    }

    public void setLatitude(double latitude) {
        // doubleToRawLongBits pairs with longBitsToDouble in the getters, so the value round-trips
        // exactly.
        mEditor.putLong("latitude", Double.doubleToRawLongBits(latitude));
        mEditor.commit();
    }

    public void setLontitude(double lontitude) {
        mEditor.putLong("lontitude", Double.doubleToRawLongBits(lontitude));
        mEditor.commit();
    }

    public String getCurrentProvince() {
        return mPref.getString("currentProvince", "");
    }

    public String getCurrentCity() {
        return mPref.getString("currentCity", "");
    }

    public String getCurrentDistrict() {
        return mPref.getString("currentDistrict", "");
    }

    public String getCurrentStreet() {
        return mPref.getString("currentStreet", "");
    }
}
