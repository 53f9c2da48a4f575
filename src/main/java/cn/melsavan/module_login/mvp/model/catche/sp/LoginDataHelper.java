/*
 * Keeps the login flag, user, shop, cloud and role data, and the last login name in a private
 * SharedPreferences file named LOGIN_DATA. init must run before getInstance, which otherwise
 * throws IllegalStateException. Objects are stored with Java serialization: saveDeviceData
 * Base64-encodes them into a string entry and getDeviceData reads them back. The login flag, user
 * id, shop id, shop data and cloud data are also cached in fields of the single instance, so later
 * reads come from memory. Role data and the full user object are read from preferences on every
 * call.
 */
package cn.melsavan.module_login.mvp.model.catche.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.melsavan.module_login.mvp.model.entity.user.MemberData;
import cn.melsavan.module_login.mvp.model.entity.user.RoleData;

import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.commonservice.login.bean.shop.ShopData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * function:维护用户各种数据
 */
@SuppressWarnings("unchecked")
public class LoginDataHelper {
    /**
     * Single shared instance, created by init and handed out by getInstance.
     */
    private static LoginDataHelper instance;
    /**
     * Static and built from the application context, so it outlives any Activity passed to init.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * Preference keys; renaming one leaves data already stored under the old key unread.
     */
    private final String ISLOGIN = "islogin";

    private final String USER_DATA = "userData";
    private final String SHOP_DATA = "shopData";
    private final String CLOUD_DATA = "cloud_data";
    private final String RoleData = "roleData";
    private final String LastLoginName = "LastLoginName";

    /**
     * In-memory caches of the current user and shop ids; an empty string means not loaded yet.
     */
    String currentUserId = "";
    String currentShopId = "";
    /**
     * -1 means the flag has not been read from preferences yet; 0 is logged out and 1 is logged
     * in.
     */
    int isLogin = -1;

    ShopData mShopData = null;

    CloudData cloudData = null;

    private LoginDataHelper() {

    }

    public static LoginDataHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("请先调用Init 进行初始化");
        }
        return instance;
    }

    /**
     * Calling again after the first time has no effect, since each static is only created while it
     * is still null.
     */
    public static void init(Context mContext) {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getApplicationContext().getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE);
        }
        if (instance == null) {
            instance = new LoginDataHelper();
        }
    }


    /**
     * Writes object with ObjectOutputStream, Base64-encodes the bytes and stores the text under
     * spKey; apply writes to disk asynchronously, but later reads through the same preferences see
     * the value at once. Returns false and leaves the old entry in place when writing fails, for
     * example with NotSerializableException if the object or anything it references is not
     * Serializable.
     */
    private <T> boolean saveDeviceData(String spKey, T object) {
        // 序列化后以BASE64编码保存
        ByteArrayOutputStream byteArrayOutputStream;
        ObjectOutputStream objectOutputStream;
        byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            String objectString = new String(android.util.Base64.encode(byteArrayOutputStream.toByteArray(), android.util.Base64.DEFAULT));// object转为string类型
            mSharedPreferences.edit().putString(spKey, objectString).apply();

            byteArrayOutputStream.close();
            objectOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Reverses saveDeviceData. Returns null when the key is absent or deserialization fails. The
     * cast is unchecked, so a stored object of another type only fails with ClassCastException
     * where the caller assigns the result.
     */
    private <T> T getDeviceData(String spKey) {
        T returnObject = null;
        String objectValue = mSharedPreferences.getString(spKey, null);
        if (objectValue == null) {
            return null;
        }

        ObjectInputStream objectInputStream = null;
        byte[] buffer = android.util.Base64.decode(objectValue.getBytes(), android.util.Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);

        try {
            objectInputStream = new ObjectInputStream(bais);
            returnObject = (T) objectInputStream.readObject();
            objectInputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObject;

    }

    public boolean isLogin() {
        // Loads the stored flag once; a missing entry reads as 0, logged out.
        if (isLogin == -1) {
            isLogin = mSharedPreferences.getInt(ISLOGIN, 0);
        }
        // Any nonzero value counts as logged in.
        return isLogin == 0 ? false : true;
    }

    /**
     * Only sets the flag; user, shop and other data are saved by their own methods.
     */
    public void login() {
        isLogin = 1;
        mSharedPreferences.edit().putInt(ISLOGIN, isLogin).apply();
    }


    /**
     * Stored data and cached ids are kept; getters that check isLogin return empty values instead.
     */
    public void logOut() {
        isLogin = 0;
        mSharedPreferences.edit().putInt(ISLOGIN, isLogin).apply();
    }

    public void saveUserData(MemberData mUserData) {
        if (mUserData != null) {
            // The id is cached before the write, so getCurrentUserId returns it even if
            // serialization fails.
            currentUserId = mUserData.getId();
            saveDeviceData(USER_DATA, mUserData);
        }
    }

    /**
     * 获取完整用户信息
     */
    public MemberData getCurrentUser() {
        // Never returns null: when logged out, or when nothing readable is stored, a new empty
        // MemberData is returned.
        MemberData data = isLogin() ? getLastLoginUser() : null;
        if (data == null) {
            data = new MemberData();
        }
        return data;
    }

    /**
     * 获取最近一次的完整用户信息
     */
    public MemberData getLastLoginUser() {
        return getDeviceData(USER_DATA);
    }

    public String getCurrentUserId() {
        String userID = "";
        // Returns "" while logged out, even if an id is cached.
        if (isLogin()) {
            if (TextUtils.isEmpty(currentUserId)) {
                // Filled from the stored user on the first call after a restart.
                currentUserId = getCurrentUser().getId();
            }
            userID = currentUserId;
        }
        return userID;
    }

    public void saveShopData(ShopData shopData) {
        if (shopData != null) {
            saveDeviceData(SHOP_DATA, shopData);
            // The cache is set even when the write fails, so memory and storage can differ until
            // the next save.
            mShopData = shopData;
            currentShopId = mShopData.getId();

        }
    }

    public ShopData getShopData() {
        if (mShopData == null) {
            mShopData = getDeviceData(SHOP_DATA);
        }
        // When nothing is stored, an empty ShopData is cached and returned, so the result is never
        // null.
        if (mShopData == null) {
            mShopData = new ShopData();
        }
        return mShopData;

    }

    public String getShopId() {
        // Unlike getCurrentUserId, this does not check the login flag.
        if (TextUtils.isEmpty(currentShopId)) {
            currentShopId = getShopData().getId();
        }
        return currentShopId;
    }

    public void saveCloudData(CloudData mCloudData) {
        // A null argument is written as a serialized null and reads back as null, so getCloudData
        // then returns null.
        saveDeviceData(CLOUD_DATA, mCloudData);
        cloudData = mCloudData;

    }

    public CloudData getCloudData() {
        if (cloudData == null) {
            cloudData = getDeviceData(CLOUD_DATA);
        }
        return cloudData;

    }

    public void saveRoleData(List<RoleData> roleData) {
        if (roleData != null) {
            saveDeviceData(RoleData, roleData);
        }
    }

    public List<RoleData> getRoleData() {
        // Not cached: each call reads and deserializes the list again, and a missing or unreadable
        // entry yields a new empty list.
        List<RoleData> mCloudDataList = getDeviceData(RoleData);
        if (mCloudDataList == null) {
            mCloudDataList = new ArrayList<>();
        }
        return mCloudDataList;

    }

    public void saveLastLoginName(String name) {
        // A null name is ignored and the previous one is kept; getLastLoginName returns "" when
        // none was saved.
        if (name != null) {
            mSharedPreferences.edit().putString(LastLoginName, name).apply();
        }
    }

    public String getLastLoginName() {
        return mSharedPreferences.getString(LastLoginName, "");
    }

}
