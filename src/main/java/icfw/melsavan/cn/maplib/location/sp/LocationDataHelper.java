/*
 * Stores the latest latitude, longitude, province, city, district and street as strings in one
 * private SharedPreferences file. Values are written with apply and read back through static
 * getters, and each call fetches the preferences through the application context. Doubles are
 * saved as text and parsed on read, and missing entries come back as an empty string or 0.
 */
package icfw.melsavan.cn.maplib.location.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存最近一次定位得到的位置(经纬度与省市区街道), 供各界面读取
 */
public class LocationDataHelper {

    private static final String SP_NAME = "location_data";
    private static final String KEY_LATITUDE = "latitude";
    /**
     * The key text must stay exactly as written, because stored values are found by it.
     */
    private static final String KEY_LONTITUDE = "lontitude";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_STREET = "street";

    private static SharedPreferences sp(Context context) {
        // The application context makes any Context passed in reach the same file.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // Null is stored as an empty string, so getters never return null for keys written here.
        // apply makes the value visible to later reads at once, while writing it to disk in the
        // background.
        sp(context).edit().putString(key, value == null ? "" : value).apply();
    }

    private static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * 尚未定位时返回 0
     */
    private static double getDouble(Context context, String key) {
        // An empty string and a missing key both mean "not located yet" and give 0, so a real 0.0
        // coordinate looks the same as no value.
        String value = sp(context).getString(key, "");
        if (value.isEmpty()) {
            return 0;
        }
        // The setters in this class store String.valueOf(double), for example "39.9", which parses
        // back to the same double.
        return Double.parseDouble(value);
    }

    public static void setLatitude(Context context, double latitude) {
        putString(context, KEY_LATITUDE, String.valueOf(latitude));
    }

    public static double getLatitude(Context context) {
        return getDouble(context, KEY_LATITUDE);
    }

    public static void setLontitude(Context context, double lontitude) {
        putString(context, KEY_LONTITUDE, String.valueOf(lontitude));
    }

    public static double getLontitude(Context context) {
        return getDouble(context, KEY_LONTITUDE);
    }

    public static void setCurrentProvince(Context context, String province) {
        putString(context, KEY_PROVINCE, province);
    }

    public static String getCurrentProvince(Context context) {
        return getString(context, KEY_PROVINCE);
    }

    public static void setCurrentCity(Context context, String city) {
        putString(context, KEY_CITY, city);
    }

    public static String getCurrentCity(Context context) {
        return getString(context, KEY_CITY);
    }

    public static void setCurrentDistrict(Context context, String district) {
        putString(context, KEY_DISTRICT, district);
    }

    public static String getCurrentDistrict(Context context) {
        return getString(context, KEY_DISTRICT);
    }

    public static void setCurrentStreet(Context context, String street) {
        putString(context, KEY_STREET, street);
    }

    public static String getCurrentStreet(Context context) {
        return getString(context, KEY_STREET);
    }
}
