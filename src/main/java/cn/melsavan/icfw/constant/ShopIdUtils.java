/*
 * Persists per-shop values as entries in one private SharedPreferences file: the current shop id,
 * rescue id, tags, switch count, cloud data, page path, IM server, QR code and subscribed business
 * data. Readers return "" or 0 when the context is null or the key is missing. Writers use the
 * context without a null check and return the result of a synchronous commit. Some methods go
 * through the private getString/putString helpers and others open the file directly, but all use
 * SHOP_SP_NAME, so every key lands in the same file.
 */
package cn.melsavan.icfw.constant;

import android.content.Context;
import android.content.SharedPreferences;

import utils.LogUtils;

public class ShopIdUtils {
    public static final String TAG = "ShopIdUtils";

    public static final String SHOP_SP_NAME = "shopSharedPreferenceName";
    public static final String SHOP_RESCUE_ID_KEY = "shopRescueIdKey";

    public static final String SHOP_COMMUNITY_TAG_KEY = "shopCommunityTags";
    public static final String SHOP_ID_KEY = "shopIdKey";
    public static final String SHOP_COUNT_KEY = "shopCountKey";
    public static final String SHOP_CLOUD_DATA_KEY = "shopCloudDataKey";
    public static final String SHOP_PATH_KEY = "shopPathKey";
    public static final String SHOP_IM_SERVER_KEY = "shopIMServerKey";
    public static final String SHOP_QR_CODE_KEY = "shopQRCodeKey";
    public static final String SHOP_BUSINESS_SASS_KEY = "shopBusinessSassKey";
    /**
     * 获取商户的rescueId
     *
     * @param context
     * @return
     */
    public static String getShopRescueId(Context context) {
        // A null context returns "" without touching preferences.
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE);
            String rescueId = preferences.getString(SHOP_RESCUE_ID_KEY, "");
            return rescueId;
        }
        return "";
    }


    /**
     * 保存商户的rescueId
     *
     * @param context
     * @param rescueId
     * @return
     */
    public static boolean putShopRescueId(Context context,String rescueId) {
        // A null context throws NullPointerException here. commit returns true once the value is
        // written to storage.
        SharedPreferences preferences = context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SHOP_RESCUE_ID_KEY,rescueId);
        return  editor.commit();
    }

    /**
     * 获取商品标签
     * @param context
     * @return
     */
    public static String getShopTags(Context context){
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE);
            // The value is read twice, once for the log and once to return.
            LogUtils.e(TAG,"getShopTags = " + sharedPreferences.getString(SHOP_COMMUNITY_TAG_KEY, ""));
            return sharedPreferences.getString(SHOP_COMMUNITY_TAG_KEY, "");
        }
        return "";
    }

    /**
     * 保存商品标签
     * @param context
     * @param tags
     * @return
     */
    public static boolean putShopTags(Context context,String tags){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE);
        // The tags are logged through LogUtils.e before they are saved.
        LogUtils.e("putShopTags", tags);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHOP_COMMUNITY_TAG_KEY,tags);
        return editor.commit();
    }

    /**
     * 获取当前门店ID
     */
    public static String getShopId(Context context) {
        return getString(context, SHOP_ID_KEY);
    }

    /**
     * 保存当前门店ID
     */
    public static boolean putShopId(Context context, String shopId) {
        return putString(context, SHOP_ID_KEY, shopId);
    }

    /**
     * 获取切换门店的总次数
     */
    public static int getShopCount(Context context) {
        if (context != null) {
            // A missing key and a null context both give 0.
            return context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE).getInt(SHOP_COUNT_KEY, 0);
        }
        return 0;
    }

    /**
     * 保存切换门店的总次数
     */
    public static boolean putShopCount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE).edit();
        // The count is stored with putInt, so it must be read back with getInt, as getShopCount
        // does. Storing another type under the same key would make getInt throw
        // ClassCastException.
        editor.putInt(SHOP_COUNT_KEY, count);
        return editor.commit();
    }

    /**
     * 保存门店的云端数据(json)
     */
    public static boolean putShopCloudData(Context context, String cloudData) {
        return putString(context, SHOP_CLOUD_DATA_KEY, cloudData);
    }

    /**
     * 保存门店的页面路径
     */
    public static boolean putShopPath(Context context, String path) {
        return putString(context, SHOP_PATH_KEY, path);
    }

    /**
     * 保存门店的IM服务器
     */
    public static boolean putShopIMServer(Context context, String imServer) {
        return putString(context, SHOP_IM_SERVER_KEY, imServer);
    }

    /**
     * 保存门店的二维码
     */
    public static boolean putShopQRCode(Context context, String qrCode) {
        return putString(context, SHOP_QR_CODE_KEY, qrCode);
    }

    /**
     * 保存门店订阅的业务(json)
     */
    public static boolean putShopBusinessSassData(Context context, String data) {
        return putString(context, SHOP_BUSINESS_SASS_KEY, data);
    }

    /**
     * Shared string reader: a null context or a missing key gives "".
     */
    private static String getString(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE).getString(key, "");
        }
        return "";
    }

    /**
     * Shared string writer. It does not check for a null context, and it returns commit's result.
     */
    private static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHOP_SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
