package cn.melsavan.icfw.constant;

import android.content.Context;
import android.content.SharedPreferences;

import utils.LogUtils;

public class ShopIdUtils {
    public static final String TAG = "ShopIdUtils";

    public static final String SHOP_SP_NAME = "shopSharedPreferenceName";
    public static final String SHOP_RESCUE_ID_KEY = "shopRescueIdKey";

    public static final String SHOP_COMMUNITY_TAG_KEY = "shopCommunityTags";
    /**
     * 获取商户的rescueId
     *
     * @param context
     * @return
     */
    public static String getShopRescueId(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(SHOP_SP_NAME, 0);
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
        SharedPreferences preferences = context.getSharedPreferences(SHOP_SP_NAME, 0);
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
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHOP_SP_NAME, 0);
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
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOP_SP_NAME, 0);
        LogUtils.e("putShopTags", tags);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHOP_COMMUNITY_TAG_KEY,tags);
        return editor.commit();
    }
}
