/*
 * Keeps the signed-in user's profile, settings, counters, car list, service-provider data and
 * customer-service data in one private SharedPreferences file, with an in-memory copy of each
 * value. Setters write the value to storage with an immediate commit and then hold it in memory.
 * Getters return the held value unless it is unset, the account is flagged as logged out, or the
 * role is the visitor role; in those cases they read storage again. Storage reads all go through
 * helpers that return defaults for a visitor, so a visitor sees empty strings, zeros and false
 * whatever is stored.
 */
package cn.melsavan.icfw.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.domain.response.CarData;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.ShopData;
import cn.melsavan.icfw.role.RoleManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import icfw.melsavan.cn.communitylib.Constant;

import java.util.List;
import java.util.Map;

/**
 * 用户数据
 */
public class AccountData {
    /**
     * Needed by setSpData, which passes it to ShopIdUtils so shop path, IM server, QR code and
     * subscription data land in that helper's storage rather than in this class's preference file.
     */
    Context mContext;
    /**
     * Set once in the constructor to the "currentUserData" preference file; the read helpers treat
     * a null value as "nothing stored" and fall back to defaults.
     */
    private SharedPreferences mPref;
    /**
     * One editor, created in the constructor, is reused by every save helper and by clearData;
     * each put is followed at once by commit(), so every setter call is a separate synchronous
     * write.
     */
    private SharedPreferences.Editor mEditor;
    private String carPath = "";
    // 用户信息
    private String userId = "";          // 用户ID
    private String userUuid = "";        // 用户UUID
    private String userImid = "";        // 用户imid
    /**
     * -1 marks "not yet loaded"; getLastIndexTime reads storage only while the field still holds
     * -1.
     */
    private long lastIndexTime = -1;      // 用户最后一次签到时间
    /**
     * -1 means "not yet loaded"; the first getter call replaces it with the stored int, or 0 when
     * nothing is stored.
     */
    private int continuousIndexDays = -1; // 连续签到天数
    private String isIgnoreMarking = ""; // 是否忽略标记
    private String userName = "";        // 用户名
    private String userPwd = "";         // 用户密码
    private String userPayPwd = "";      // 用户支付密码
    private String nickName = "";        // 用户昵称
    private String realName = "";        // 用户真实姓名
    private String headerUrl = "";       // 用户头像
    private String defaultCarId = "";    // 默认车辆
    private String carPlateNumber = "";  // 默认车辆车牌号
    private String jifen = "";           // 用户积分
    private String mobile = "";          // 用户手机号
    private String signDayNum = "";      // 用户签到天数
    private boolean gestureLockFlag = false;     // 是否设置手势
    private String gestureLock;
    private String gender = "";        // 性别
    /**
     * Loads the car list lazily: while the field is null it parses the JSON saved under "cars" by
     * setCars, then returns the cached list on later calls without checking logout or role.
     */
    public List<CarData> getCars() {
        if (cars == null) {
            String str = getStringValueFromLocal("cars");
            try {
                // A TypeToken is needed because a plain List.class would lose the CarData element
                // type, so Gson would not know to build CarData objects.
                cars = ProjectionApplication.getGson().fromJson(str,new TypeToken<List<CarData>>(){}.getType());
            }catch (JsonSyntaxException e)
            {
                // On malformed JSON the field is left null, so the next call tries the parse again
                // instead of caching a failure.
                e.printStackTrace();
                cars = null;
            }
        }
        return cars;
    }

    /**
     * Serialises the whole list with Gson and commits it under "cars" before caching it, so
     * getCars after a restart rebuilds the same list.
     */
    public void setCars(List<CarData> cars) {
        String str = ProjectionApplication.getGson().toJson(cars);
        saveStringDataToLocal("cars", str);
        this.cars = cars;
    }

    private List<CarData> cars;          // 用户车

    private int carTeamMsgNum = -1;               // 该车组群消息

    /**
     * These permission-style fields start at "0", a non-empty value, so their getters return "0"
     * without reading storage until a setter runs, unless the account is logged out or a visitor.
     */
    private String groupType = "0"; // 车组群
    private String trackInfo = "0";                // 轨迹信息
    private String locationInfo = "0";             // 位置信息
    private String fenceInfo = "0";                // 电子围栏
    private String carSituation = "0";             // 车况信息
    private String driveInfo = "0";                // 驾驶信息
    /**
     * The message-push settings start empty, so the first getter call always reads storage.
     */
    private String communityMessage = "";          // 俱乐部消息推送设置
    private String carMessage = "";                // 车辆消息推送设置
    private String serviceMessage = "";            // 服务消息推送设置
    private String systemMessage = "";              // 系统消息推送设置
    private int carMessagNo = -1;                   //车辆消息
    /**
     * Unlike most values here, this one is held only in memory and is never written to or read
     * from the preference file, so it is lost when the object is recreated.
     */
    public String getPreferredEquipment() {
        return PreferredEquipment;
    }

    public void setPreferredEquipment(String preferredEquipment) {
        PreferredEquipment = preferredEquipment;
    }

    private String PreferredEquipment;        //优选装备
    private int serviceMessageNo = -1;              //服务消息
    private int systemMessageNo = -1;              //系统消息

    /**
     * Shared getter pattern for string values: reload from storage when the cached value is null
     * or empty, when isLogOut() reports true, or when the role is the visitor role. Example: after
     * setRank("5") with a logged-in member, later calls return "5" from memory; once
     * setLogOut(true) is called, each call rereads storage, and for a visitor the read helper
     * yields "" so rank becomes "".
     */
    public String getRank() {
        if (rank == null || rank.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.rank = getStringValueFromLocal("rank");
        }
        return rank;
    }

    /**
     * Writes first and caches second, so storage holds the value before any getter can reload it.
     */
    public void setRank(String rank) {
        saveStringDataToLocal("rank", rank);
        this.rank = rank;
    }

    private String rank;
    private String signInState = ""; // 是否签到
    /**
     * Same reload rule as getRank, keyed "signInState".
     */
    public String getSignInState() {
        if (signInState == null || signInState.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.signInState = getStringValueFromLocal("signInState");
        }
        return signInState;
    }

    public void setSignInState(String signInState) {
        saveStringDataToLocal("signInState", signInState);
        this.signInState = signInState;
    }

    private String role;

    /**
     * The string role kept under "role" is separate from the enum role kept under "roleType" by
     * setRoleType; changing one does not change the other.
     */
    public String getRole() {
        if (role == null || role.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.role = getStringValueFromLocal("role");
        }
        return role;
    }

    public void setRole(String role) {
        saveStringDataToLocal("role", role);
        this.role = role;
    }

    private Map<MessageData.MessageCategory, String> messageRedCircleMap;   // 消息红点数量


    /**
     * Shared counter pattern: -1 means "not yet loaded". The int read helper returns 0 when
     * nothing is stored or the role is visitor, so after the first call the field is no longer -1
     * and storage is not read again; setting -1 forces the next call to reload.
     */
    public int getNewFriendMsgNum() {
        if (newFriendMsgNum == -1){
            newFriendMsgNum = getIntValueFromLocal("newFriendMsgNum");
        }
        return newFriendMsgNum;
    }

    /**
     * Commits the count before caching it, so a restart sees the same value.
     */
    public void setNewFriendMsgNum(int newFriendMsgNum) {
        saveIntDataToLocal("newFriendMsgNum", newFriendMsgNum);
        this.newFriendMsgNum = newFriendMsgNum;
    }

    public int getNewGroupMsgNum() {
        if (newGroupMsgNum == -1){
            newGroupMsgNum = getIntValueFromLocal("newGroupMsgNum");
        }
        return newGroupMsgNum;
    }

    public void setNewGroupMsgNum(int newGroupMsgNum) {
        saveIntDataToLocal("newGroupMsgNum", newGroupMsgNum);
        this.newGroupMsgNum = newGroupMsgNum;
    }

    /**
     * The getter name differs from the field and key, which are both "newSpaceMsgNum"; the setter
     * uses the same key.
     */
    public int getNewSpaceMessageNum() {
        if (newSpaceMsgNum == -1){
            newSpaceMsgNum = getIntValueFromLocal("newSpaceMsgNum");
        }
        return newSpaceMsgNum;
    }

    public void setNewSpaceMessageNum(int newSpaceMessageNum) {
        saveIntDataToLocal("newSpaceMsgNum", newSpaceMessageNum);
        this.newSpaceMsgNum = newSpaceMessageNum;
    }

    private int newFriendMsgNum = -1;    // 新好友信息个数
    private int newGroupMsgNum = -1;     // 新群聊天信息个数
    private int newSpaceMsgNum = -1; // 新车空间消息个数

    private CSData csData;      // 客服使用

    /**
     * Rebuilds a ShopData from the six "spData_" keys only when nothing is cached; path, IM
     * server, QR code and subscriptions are not restored here because setSpData sends them to
     * ShopIdUtils instead.
     */
    public ShopData getSpData() {
        if (spData == null){
            spData = new ShopData();
            spData.setId(getStringValueFromLocal("spData_id"));
            spData.setMobile(getStringValueFromLocal("spData_mobile"));
            spData.setName(getStringValueFromLocal("spData_name"));
            spData.setLatitude(getStringValueFromLocal("spData_latitude"));
            spData.setLongitude(getStringValueFromLocal("spData_longitude"));
            spData.setImid(getStringValueFromLocal("spData_imid"));
        }
        return spData;
    }

    /**
     * Splits one ShopData across two stores: six scalar fields go into this preference file, while
     * path, IM server, QR code path and subscriptions go through ShopIdUtils. Each save commits
     * separately.
     */
    public void setSpData(ShopData spData) {
        if (spData != null){
            saveStringDataToLocal("spData_id", spData.getId());
            saveStringDataToLocal("spData_mobile", spData.getMobile());
            saveStringDataToLocal("spData_name", spData.getName());
            saveStringDataToLocal("spData_latitude", spData.getLatitude());
            saveStringDataToLocal("spData_longitude", spData.getLongitude());
            saveStringDataToLocal("spData_imid", spData.getImid());
            // The ShopIdUtils values are written only when present, so an empty path, missing IM
            // server, empty QR path or empty subscription list leaves whatever ShopIdUtils already
            // held.
            if(!spData.getPath().isEmpty()){
                ShopIdUtils.putShopPath(mContext, spData.getPath());
            }
            if(spData.getIm() != null && !TextUtils.isEmpty(spData.getIm().getImServer())){
                ShopIdUtils.putShopIMServer(mContext, spData.getIm().getImServer());
            }
            if(!spData.getQrCodePath().isEmpty()){
                ShopIdUtils.putShopQRCode(mContext, spData.getQrCodePath());
            }
            // The subscription list is stored as one Gson JSON string.
            if(spData.getSubscribes().size() > 0){
                ShopIdUtils.putShopBusinessSassData(mContext, ProjectionApplication.getGson().toJson(spData.getSubscribes()));
            }
        }
        // A null argument writes nothing but clears the cache, so the next getSpData rebuilds the
        // object from the values stored earlier.
        this.spData = spData;
    }

    private ShopData spData;    // 服务商

    /**
     * Same reload rule as getRank; note the "0" default is replaced by "" on reload when nothing
     * is stored under "groupType".
     */
    public String getGroupType() {
        if (groupType == null || groupType.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.groupType = getStringValueFromLocal("groupType");
        }
        return groupType;
    }

    public void setGroupType(String groupType) {
        saveStringDataToLocal("groupType", groupType);
        this.groupType = groupType;
    }

    /**
     * Same reload rule, keyed "trackInfo"; reload turns the "0" default into the stored value or
     * "".
     */
    public String getTrackInfo() {
        if (trackInfo == null || trackInfo.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.trackInfo = getStringValueFromLocal("trackInfo");
        }
        return trackInfo;
    }

    public void setTrackInfo(String trackInfo) {
        saveStringDataToLocal("trackInfo", trackInfo);
        this.trackInfo = trackInfo;
    }

    public String getLocationInfo() {
        if (locationInfo == null || locationInfo.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.locationInfo = getStringValueFromLocal("locationInfo");
        }
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        saveStringDataToLocal("locationInfo", locationInfo);
        this.locationInfo = locationInfo;
    }

    public String getFenceInfo() {
        if (fenceInfo == null || fenceInfo.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.fenceInfo = getStringValueFromLocal("fenceInfo");
        }
        return fenceInfo;
    }

    public void setFenceInfo(String fenceInfo) {
        saveStringDataToLocal("fenceInfo", fenceInfo);
        this.fenceInfo = fenceInfo;
    }

    /**
     * Same reload rule, keyed "carMessage".
     */
    public String getCarMessage() {
        if (carMessage == null || carMessage.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.carMessage = getStringValueFromLocal("carMessage");
        }
        return carMessage;
    }

    public void setCarMessage(String carMessage) {
        saveStringDataToLocal("carMessage", carMessage);
        this.carMessage = carMessage;
    }

    public String getServiceMessage() {
        if (serviceMessage == null || serviceMessage.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.serviceMessage = getStringValueFromLocal("serviceMessage");
        }
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        saveStringDataToLocal("serviceMessage", serviceMessage);
        this.serviceMessage = serviceMessage;
    }

    public String getSystemMessage() {
        if (systemMessage == null || systemMessage.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            this.systemMessage = getStringValueFromLocal("systemMessage");
        }
        return systemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        saveStringDataToLocal("systemMessage", systemMessage);
        this.systemMessage = systemMessage;
    }

    public void setCommunityMessage(String communityMessage){
        saveStringDataToLocal("communityMessage",communityMessage);
        this.communityMessage = communityMessage;
    }

    /**
     * Same reload rule, keyed "communityMessage"; the setter above writes the same key.
     */
    public String getCommunityMessage() {
        if (communityMessage == null || communityMessage.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()) {
            communityMessage = getStringValueFromLocal("communityMessage");
        }
        return communityMessage;
    }

     /**
      * Same reload rule, keyed "carSituation"; a reload with nothing stored replaces the "0"
      * default with "".
      */
     public String getCarSituation() {
         if (carSituation == null || carSituation.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()) {
             carSituation = getStringValueFromLocal("carSituation");
         }
         return carSituation;
     }

     public void setCarSituation(String carSituation) {
         saveStringDataToLocal("carSituation",carSituation);
         this.carSituation = carSituation;
     }

     public String getDriveInfo() {
         if (driveInfo == null || driveInfo.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()) {
             driveInfo = getStringValueFromLocal("driveInfo");
         }
         return driveInfo;
     }

     public void setDriveInfo(String driveInfo) {
         saveStringDataToLocal("driveInfo",driveInfo);
         this.driveInfo = driveInfo;
     }

    /**
     * Returns 0 for a visitor or missing preferences, but -1 when the key is absent. Example: for
     * a member with no "lastIndexTime" stored, getLastIndexTime gets -1, keeps the sentinel and
     * rereads storage on every call; for a visitor it gets 0 and caches that.
     */
    private long getLongValueFromLocal(String key){
        long ret = 0;
        if (mPref != null && RoleManager.ROLE_ENUM.Vistor != getRoleType()){
            ret = mPref.getLong(key, -1 /*默认值*/);
        }
        return ret;
    }

    private void saveLongDataToLocal(String key, long value){
        if (mEditor != null){
            mEditor.putLong(key, value);
            mEditor.commit();
        }
    }

    /**
     * Skips the write silently when no editor exists; commit() blocks until the value is on disk.
     */
    private void saveStringDataToLocal(String key, String value){
        if (mEditor != null){
            mEditor.putString(key, value);
            mEditor.commit();
        }
    }

    /**
     * The visitor check here is what makes every string getter return "" for a visitor, whatever
     * is stored under the key.
     */
    private String getStringValueFromLocal(String key){
        String ret = "";
        if (mPref != null && RoleManager.ROLE_ENUM.Vistor != getRoleType()){
            ret = mPref.getString(key, "");
        }
        return ret;
    }

    private void saveBooleanDataToLocal(String key, Boolean value){
        if (mEditor != null){
            mEditor.putBoolean(key, value);
            mEditor.commit();
        }
    }

    /**
     * Returns false for a visitor, so isLogOut() reports false for a visitor even if the stored
     * flag is true.
     */
    private boolean getBooleanValueFromLocal(String key) {
        boolean ret = false;
        if (mPref != null && RoleManager.ROLE_ENUM.Vistor != getRoleType()){
            ret = mPref.getBoolean(key, false);
        }
        return ret;
    }

    private void saveIntDataToLocal(String key, int value){
        if (mEditor != null){
            mEditor.putInt(key, value);
            mEditor.commit();
        }
    }

    /**
     * Both an absent key and a visitor give 0, which is why the counter getters never keep their
     * -1 sentinel after the first read unless -1 itself was stored.
     */
    private int getIntValueFromLocal(String key){
        int ret = 0;
        if (mPref != null && RoleManager.ROLE_ENUM.Vistor != getRoleType()){
            ret = mPref.getInt(key, 0);
        }
        return ret;
    }

    /**
     * Reads storage on every call instead of using the field, and nearly every string getter calls
     * it, so each such getter call costs a preference read.
     */
    public boolean isLogOut() {
        isLogOut = getBooleanValueFromLocal("isLogOut");
        return isLogOut;
    }

    /**
     * The flag is what makes the string getters bypass their cache, so set it before reading
     * values that must come from storage.
     */
    public void setLogOut(boolean logOut) {
        isLogOut = logOut;
        saveBooleanDataToLocal("isLogOut", isLogOut);
    }

    /**
     * Only a copy of the last value read or set; isLogOut() overwrites it from storage each time.
     */
    private boolean isLogOut = false;       // 是否退出登录


    /**
     * Cached role enum; null means "not yet loaded" and causes getRoleType to read the stored
     * ordinal.
     */
    RoleManager.ROLE_ENUM roleType;

    /**
     * Opens the "currentUserData" file in private mode and creates the single editor used by every
     * save, so all storage access depends on this constructor having run.
     */
    public AccountData(Context context){
        mContext = context;
        mPref = context.getSharedPreferences("currentUserData", Context.MODE_PRIVATE); //创建
        mEditor = mPref.edit(); //获取编辑器
    }

    /**
     * With nothing stored a member gets -1 and the sentinel stays, so storage is read again on
     * each call; a visitor gets 0.
     */
    public long getLastIndexTime() {
        if (lastIndexTime == -1){
            lastIndexTime = getLongValueFromLocal("lastIndexTime");
        }
        return lastIndexTime;
    }

    /**
     * Caches before saving, the reverse of most setters; either way the value is committed before
     * the method returns.
     */
    public void setLastIndexTime(long lastIndexTime) {
        this.lastIndexTime = lastIndexTime;
        saveLongDataToLocal("lastIndexTime", lastIndexTime);
    }

    /**
     * Absent key or visitor gives 0, which is then cached.
     */
    public int getContinuousIndexDays() {
        if (continuousIndexDays == -1){
            continuousIndexDays = getIntValueFromLocal("continuousIndexDays");
        }
        return continuousIndexDays;
    }

    public void setContinuousIndexDays(int continuousIndexDays) {
        this.continuousIndexDays = continuousIndexDays;
        saveIntDataToLocal("continuousIndexDays", continuousIndexDays);
    }

    /**
     * Returns the stored string rather than a boolean, despite the "is" prefix; same reload rule
     * as getRank.
     */
    public String isIgnoreMarking() {
        if (isIgnoreMarking == null || isIgnoreMarking.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            isIgnoreMarking = getStringValueFromLocal("isIgnoreMarking");
        }
        return isIgnoreMarking;
    }

    public void setIgnoreMarking(String ignoreMarking) {
        isIgnoreMarking = ignoreMarking;
        saveStringDataToLocal("isIgnoreMarking", isIgnoreMarking);
    }

    public String getUserUuid() {
        if (userUuid == null || userUuid.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            userUuid = getStringValueFromLocal("userUuid");
        }
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        saveStringDataToLocal("userUuid", userUuid);
    }

    public String getUserImid() {
        if (userImid == null || userImid.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            userImid = getStringValueFromLocal("userImid");
        }
        return userImid;
    }

    public void setUserImid(String userImid) {
        this.userImid = userImid;
        saveStringDataToLocal("userImid", userImid);
    }

    /**
     * Rebuilds the enum from the stored ordinal, defaulting to 0, so with nothing stored the first
     * constant of ROLE_ENUM is returned. The value is cached once found and is never checked
     * against logout.
     */
    public RoleManager.ROLE_ENUM getRoleType() {
        if (roleType == null && mPref != null){
            int index = mPref.getInt("roleType", 0);
            // Matches the stored number to a constant by ordinal; if no constant has that ordinal,
            // roleType stays null and the next call reads storage again.
            for (RoleManager.ROLE_ENUM typEnum : RoleManager.ROLE_ENUM.values()){
                if (typEnum.ordinal() == index){
                    roleType = typEnum;
                    break;
                }
            }
        }
        return roleType;
    }

    /**
     * Stores the ordinal, so reordering ROLE_ENUM constants would change which role a saved number
     * maps to.
     */
    public void setRoleType(RoleManager.ROLE_ENUM roleType) {
        if (roleType != null){
            saveIntDataToLocal("roleType", roleType.ordinal());
            // Keeps the shared Constant.isVistor flag in step with the stored role, but only when
            // a non-null role is given.
            if(roleType == RoleManager.ROLE_ENUM.Vistor){
                Constant.isVistor = true;
            }
            else{
                Constant.isVistor = false;
            }
        }
        // A null role writes nothing yet clears the cache, so the next getRoleType returns the
        // role from storage.
        this.roleType = roleType;
    }

    /**
     * Same counter pattern as getNewFriendMsgNum, keyed "carMessagNo".
     */
    public int getCarMessagNo() {
        if (carMessagNo == -1){
            carMessagNo = getIntValueFromLocal("carMessagNo");
        }
        return carMessagNo;
    }

    public void setCarMessagNo(int carMessagNo) {
        saveIntDataToLocal("carMessagNo", carMessagNo);
        this.carMessagNo = carMessagNo;
    }

    public int getServiceMessageNo() {
        if (serviceMessageNo == -1){
            serviceMessageNo = getIntValueFromLocal("serviceMessageNo");
        }
        return serviceMessageNo;
    }

    public void setServiceMessageNo(int serviceMessageNo) {
        saveIntDataToLocal("serviceMessageNo", serviceMessageNo);
        this.serviceMessageNo = serviceMessageNo;
    }

    public int getSystemMessageNo() {
        if (systemMessageNo == -1){
            systemMessageNo = getIntValueFromLocal("systemMessageNo");
        }
        return systemMessageNo;
    }

    public void setSystemMessageNo(int systemMessageNo) {
        saveIntDataToLocal("systemMessageNo", systemMessageNo);
        this.systemMessageNo = systemMessageNo;
    }


    /**
     * Same reload rule as getRank; the result is "" for a visitor or when no "userId" is stored.
     */
    public String getUserId() {
        if (userId == null || userId.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            userId = getStringValueFromLocal("userId");
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        saveStringDataToLocal("userId", userId);
    }

    public String getUserName() {
        if (userName == null || userName.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            userName = getStringValueFromLocal("userName");
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        saveStringDataToLocal("userName", userName);
    }

    /**
     * Because setUserPwd always stores "", this getter returns "" whenever it reloads, that is,
     * when nothing is held in memory, the account is logged out, or the role is visitor.
     */
    public String getUserPwd() {
        if (userPwd == null || userPwd.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            userPwd = getStringValueFromLocal("userPwd");
        }
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        // kept in memory only: the stored copy is emptied, the password never written
        saveStringDataToLocal("userPwd", "");
        this.userPwd = userPwd;
    }

    /**
     * Same reload rule; a reload gives "" because setUserPayPwd stores only an empty string.
     */
    public String getUserPayPwd() {
        if (userPayPwd == null || userPayPwd.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            userPayPwd = getStringValueFromLocal("userPayPwd");
        }
        return userPayPwd;
    }

    public void setUserPayPwd(String userPwd) {
        // kept in memory only, as the login password
        saveStringDataToLocal("userPayPwd", "");
        userPayPwd = userPwd;
    }

    /**
     * Same reload rule, keyed "nickName".
     */
    public String getNickName() {
        if (nickName == null || nickName.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            nickName = getStringValueFromLocal("nickName");
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        saveStringDataToLocal("nickName", nickName);
        this.nickName = nickName;
    }

    public String getRealName() {
        if (realName == null || realName.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            realName = getStringValueFromLocal("realName");
        }
        return realName;
    }

    public void setRealName(String realName) {
        saveStringDataToLocal("realName", realName);
        this.realName = realName;
    }

    public String getHeaderUrl() {
        if (headerUrl == null || headerUrl.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            headerUrl = getStringValueFromLocal("headerUrl");
        }
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        saveStringDataToLocal("headerUrl", headerUrl);
        this.headerUrl = headerUrl;
    }

    public String getDefaultCarId() {
        if (defaultCarId == null || defaultCarId.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            defaultCarId = getStringValueFromLocal("defaultCarId");
        }
        return defaultCarId;
    }

    public void setDefaultCarId(String defaultCarId) {
        saveStringDataToLocal("defaultCarId", defaultCarId);
        this.defaultCarId = defaultCarId;
    }

    /**
     * Same reload rule, keyed "carPlateNumber".
     */
    public String getCarPlateNumber() {
        if (carPlateNumber == null || carPlateNumber.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            carPlateNumber = getStringValueFromLocal("carPlateNumber");
        }
        return carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        saveStringDataToLocal("carPlateNumber", carPlateNumber);
        this.carPlateNumber = carPlateNumber;
    }

    /**
     * The score is kept as a string, not a number; same reload rule as getRank.
     */
    public String getJifen() {
        if (jifen == null || jifen.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            jifen = getStringValueFromLocal("jifen");
        }
        return jifen;
    }

    public void setJifen(String jifen) {
        saveStringDataToLocal("jifen", jifen);
        this.jifen = jifen;
    }

    public String getMobile() {
        if (mobile == null || mobile.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            mobile = getStringValueFromLocal("mobile");
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        saveStringDataToLocal("mobile", mobile);
        this.mobile = mobile;
    }

    public String getSignDayNum() {
        if (signDayNum == null || signDayNum.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            signDayNum = getStringValueFromLocal("signDayNum");
        }
        return signDayNum;
    }

    public void setSignDayNum(String signDayNum) {
        saveStringDataToLocal("signDayNum", signDayNum);
        this.signDayNum = signDayNum;
    }

    /**
     * Same counter pattern as getNewFriendMsgNum, keyed "carTeamMsgNum".
     */
    public int getCarTeamMsgNum() {
        if (carTeamMsgNum == -1){
            carTeamMsgNum = getIntValueFromLocal("carTeamMsgNum");
        }
        return carTeamMsgNum;
    }

    public void setCarTeamMsgNum(int carTeamMsgNum) {
        saveIntDataToLocal("carTeamMsgNum", carTeamMsgNum);
        this.carTeamMsgNum = carTeamMsgNum;
    }

    /**
     * Builds a CSData from the four "csData_" keys only when nothing is cached; for a visitor
     * every field is "" because of the read helper.
     */
    public CSData getCsData() {
        if (csData == null){
            csData = new CSData();
            csData.setId(getStringValueFromLocal("csData_id"));
            csData.setToId(getStringValueFromLocal("csData_to_id"));
            csData.setAppKey(getStringValueFromLocal("csData_appkey"));
            csData.setTenantId(getStringValueFromLocal("csData_tenant_id"));
        }
        return csData;
    }

    /**
     * Saves each of the four fields with its own commit; a null argument writes nothing but clears
     * the cache so the next getCsData rebuilds the object from storage.
     */
    public void setCsData(CSData csData) {
        if (csData != null){
            saveStringDataToLocal("csData_id", csData.getId());
            saveStringDataToLocal("csData_to_id", csData.getToId());
            saveStringDataToLocal("csData_appkey", csData.getAppKey());
            saveStringDataToLocal("csData_tenant_id", csData.getTenantId());
        }
        this.csData = csData;
    }

    /**
     * Empties the whole preference file, including "roleType" and "isLogOut", in one commit, but
     * leaves the in-memory fields as they are. After this isLogOut() reads false, so string
     * getters keep returning their cached non-empty values.
     */
    public void clearData(){
        mEditor.clear().commit();
    }

    /**
     * carPath starts as "", so the first call always reads "carPath" from storage.
     */
    public String getCarPath() {
        if (carPath == null || carPath.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            carPath = getStringValueFromLocal("carPath");
        }
        return carPath;
    }

    public void setCarPath(String carPath) {
        saveStringDataToLocal("carPath", carPath);
        this.carPath = carPath;
    }

    /**
     * Same reload rule as getRank; gender is kept as a string under "gender".
     */
    public String getGender() {
        if (gender == null || gender.isEmpty() || isLogOut() || RoleManager.ROLE_ENUM.Vistor == getRoleType()){
            gender = getStringValueFromLocal("gender");
        }
        return gender;
    }

    public void setGender(String gender) {
        saveStringDataToLocal("gender", gender);
        this.gender = gender;
    }
}
