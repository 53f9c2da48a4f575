/*
 * Holds app-wide constants (request codes, intent and preference keys, status codes, storage paths
 * and emoji tokens) plus a few static helpers. DOWNLOAD_URL is mutable shared state:
 * updateCommonData rewrites it from login cloud data, and any later reader sees the new prefix.
 * getService and the last fallback of getName reach the user service through ArmsUtils and
 * ContextHolder, so the app component must be ready before they run. The file, list and GridView
 * helpers keep no state.
 */
package cn.melsavan.icfw.constant;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.melsavan.icfw.domain.response.MemberData;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Common {

    public static final String TAG = "Common";
    private static final String SERVER_DOMAIN_NAME = "www.service-host.example";
    private static final String SERVER_IP = "203.0.113.10";


    private static final String TEXT_SERVER_IP = "203.0.113.20";
    private static final String TEXT_SERVER_DOMAIN_NAME = "www.test-host.example";

    /**
     * 图片、文件等下载地址的前缀 (https://域名), 由 updateCommonData 按云中心更新
     */
    public static String DOWNLOAD_URL = "";

    /**
     * 按登录应答的云中心更新下载地址
     */
    public static void updateCommonData(cn.melsavan.icfw.domain.CloudData cloudData) {
        // Only a non-null, non-empty domain replaces the prefix; otherwise DOWNLOAD_URL keeps
        // whatever value it held before the call.
        if (cloudData != null && cloudData.getDomainName() != null && !cloudData.getDomainName().isEmpty()) {
            DOWNLOAD_URL = "https://" + cloudData.getDomainName();
        }
    }

    //true返回默认IP，false返回默认地址
    public static String getService(boolean flag) {
        // Both branches resolve the app component from the held context on every call, so nothing
        // is cached here.
        if (flag) {
            return ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDefaultIP();
        }
        return ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDefaultUrl();
    }

    public static final int AlbumActivity = 902;

    /**
     * 正式版 (IM 账号前缀 "he_"), 测试版为 "ht_"; 跟随打包渠道 (productFlavors)
     */
    public static boolean ReleaseVer = true;

    /*从哪里去到此界面*/
    public static final String PREVIOUS_VIEW="from";
    public static final int VEHICLE_CALC_ACTIVITY=700;   //车辆估值Activity

    public static final int VEHICLE_CALC_COMM_INSURA_ACTIVITY = 702;//商业险测试界面
    public static final int TIME_OUT = 10000;//访问网络超时时间

    /**
     * The declaration order fixes each constant's ordinal, so reordering changes ordinal() and the
     * natural compareTo order.
     */
    public enum TerminalAbility {
        TBoxTerminal,
        BTOBDTerminal,
        OBDTermianl,
        DeviceRecorder;
    }

    /**
     * Login-state codes are strings, so compare them with equals rather than ==.
     */
    public final static String F_LOGIN_STATE_ONLINE_ALL = "1";//全部上线
    public final static String F_LOGIN_STATE_ONLINE_PHONE = "2";//只通过手机上线
    public final static String F_LOGIN_STATE_ONLINE_PC = "3";//只通过PC上线
    public final static String F_LOGIN_STATE_OFFLINE = "0";//离线

    /**
     * These search identity codes reuse digits with other meanings than the FG_FRIEND set below:
     * here "2" means stranger, while FG_FRIEND_IDENTITY_TYPE_MYSELF is also "2".
     */
    public final static String F_SEARCH_FRIEND_IDENTITY_TYPE_FRIEND = "0";//已经是好友或或者已经是同一个用户
    public final static String F_SEARCH_FRIEND_IDENTITY_TYPE_SAME_GROUP = "1";//同一群
    public final static String F_SEARCH_FRIEND_IDENTITY_TYPE_STRANGER = "2";//非好友并非同一群
    public final static String F_SEARCH_FRIEND_IDENTITY_TYPE_MYSELF = "3";//登录用户自己

    public static final String FUNCTION_UP_FLAG = "FUNCTION_UP_FLAG";//常用功能排序标示

    public final static String F_NEW_FRIEND_REQUEST_STATE_PASS = "1";//好友申请通过
    public final static String F_NEW_FRIEND_REQUEST_STATE_WAITING = "0";//好友申请等待处理

    public final static String FG_GROUP_TYPE_MANAGEMENT = "1";//管理型车队

    public final static String FG_GROUP_IDENTITY_TYPE_FRIEND = "1";//好友
    public final static String FG_GROUP_IDENTITY_TYPE_OWNER = "3";//创建人

    public final static String FG_FRIEND_IDENTITY_TYPE_FRIEND = "0";//成员，好友
    public final static String FG_FRIEND_IDENTITY_TYPE_STRANGER = "1";//非非好友非同一产品
    public final static String FG_FRIEND_IDENTITY_TYPE_MYSELF = "2";//成员，登录用户自己
    public final static String FG_FRIEND_IDENTITY_TYPE_MYSELF_BY_WONER = "3";//用户自己创建人
    public final static String FG_FRIEND_IDENTITY_TYPE_FRIEND_BY_OWNER = "4";//好友创建人
    public final static String FG_FRIEND_IDENTITY_TYPE_STRANGER_BY_OWNER = "5";//非好友创建人

    public static final String KEY_GUIDE_ACTIVITY = "guide_activity";   //GuideActivity

    /**
     * PROJECT_NAME is not final, but ROOT_PATH reads it only once, when the class initializes.
     */
    public static String PROJECT_NAME = "vService";

    /**
     * Computed once at class initialization and ending with a separator. Example: with external
     * storage at /storage/emulated/0 it becomes /storage/emulated/0/vService/. A later change to
     * PROJECT_NAME leaves it unchanged.
     */
    public static String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PROJECT_NAME + File.separator;
    /**
     * The MelsaVan folders are relative paths that start with "/" and are not joined to ROOT_PATH
     * here; for example, MelsaVanImages is "/MelsaVan/MelsaVanImages".
     */
    private static final String MelsaVanBase = "/MelsaVan";
    public static final String MelsaVanVoices = MelsaVanBase + "/MelsaVanVoices";
    public static final String MelsaVanImages = MelsaVanBase + "/MelsaVanImages";
    public static final String MelsaVanCarRecord = MelsaVanBase + "/MelsaVanCarRecord";
    public static final String MelsaVanTemps = MelsaVanBase + "/MelsaVanTemps";

    /**
     * Array indexes match GENDER_TYPE_MAN_INT (0) and GENDER_TYPE_WOMAN_INT (1);
     * GENDER_APPELLATION_STRINGS holds only those two entries.
     */
    public static final String[] GENDER_TYPE_STRINGS = { "男", "女", "保密" };
    public static final String[] GENDER_APPELLATION_STRINGS = { "先生", "女士" };

    public static final String GENDER_TYPE_MAN_STR = "0";
    public static final int GENDER_TYPE_MAN_INT = 0;
    public static final String GENDER_TYPE_WOMAN_STR = "1";
    public static final int GENDER_TYPE_WOMAN_INT = 1;

    //弹窗更新时是否忽略升
    public static final String SLIDE_SWITCH_0PEN_STR = "1";
    /**
     * Each switch state has a string form and a boolean form: "1" pairs with true and "0" with
     * false.
     */
    public static final String SLIDE_SWITCH_CLOSE_STR = "0";
    public static final boolean SLIDE_SWITCH_0PEN = true;
    public static final boolean SLIDE_SWITCH_CLOSE = false;

    public static final int ACTION_REQUEST_ENABLE = 11;

    //和HuanXin相关的
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final int HOME_FRAGMENT = 315;              //第一个页面，规则包括编号最前
    public static final int CAR_MAINTENANCE_ACTIVITY = 313;      //维护保养
    public static final int DISCOVERY_ACTIVITY = 316;   //首页发现
    public static final int CAR_REPAIR_ACTIVITY = 314;       //维修向导
    public static final int MINE_SHARE_ACTIVITY = 335;               //我的位置分享
    public static final int SEARCH_USER_OR_GROUP_ACTIVITY = 400;                //查询中间页面
    public static final int SEARCH_USER_RESULT_ACTIVITY = 409;                //查询是
    //用户的结果
    public static final int SEARCH_GROUP_RESULT_ACTIVITY = 413;                //查
    // 询群组的
    //结果
    public static final int FRIEND_GROUP_ACTIVITY = 401;                //群组
    public static final int NEW_FRIEND_GROUP_LIST_ACTIVITY = 410;
    public static final int NEW_FRIEND_LIST_ACTIVITY = 406;
    public static final int INVITE_FRIEND_JOIN_GROUP_ACTIVITY = 415;
    public static final int BUILD_FRIEND_GROUP_ACTIVITY = 414;
    public static final int GROUP_INFORMATION_ACTIVITY = 403;                //群组
    // 号
    public static final int FRIEND_SIMPLE_INFO_ACTIVITY = 404;                //查询是
    //那一个的页面
    public static final int CAR_LIST_ACTIVITY = 407;                //车列表
    public static final int MANAGER_CONTROL_ACTIVITY = 408;
    public static final int FRIEND_LIST_IN_GROUP_ACTIVITY = 405;
    public static final int CAR_TRACK_ACTIVITY = 417;                //车轨迹
    public static final int ACTIVITY_APPONITMINT_ACTIVITY = 900;     //活动
    public static final int CAR_TEAM_POSITION_ACTIVITY = 306;    //车辆位置

    public static final int CAR_REPLACEMENT_ACTIVITY_MINECAR = 318;                 //我的车辆
    public static final int CAR_REPLACEMENT_ACTIVITY_FAVOURITECAR = 319;            //收藏车型
    public static final int CAR_REPLACEMENT_ACTIVITY = 317; //车型网页
    public static final int FRIEND_FRAGMENT = 402;   //好友列表
    public static final int CITY_LIST_ACTIVITY = 505;   //城市列表
    public static final int CAR_SELECT_ACTIVITY = 320;     //搜索和选择所有车型、用户车型和收藏的车型
    public static final int CAR_SELECT_TYPE_LAYOUT_PAGE = 326;      //车型库入口
    //state
    public static final int CAR_SELECT_MINECAR_TYPE_SHOW = 1;   //展示我的车型
    /**
     * Has the same value, 1, as CAR_SELECT_MINECAR_TYPE_SHOW, so a comparison against either
     * constant accepts both.
     */
    public static final int CAR_SELECT_MINECAR_TYPE_MINE = 1;   //选择我的车型库或者所有车型库
    public static final int CAR_SELECT_MINECAR_TYPE_HIDE = 2;   //隐藏我的车型
    public static final int CAR_SELECT_ALLCAR_TYPE_HIDE = 3;     //展示所有车型
    /**
     * Has the same value, 2, as CAR_SELECT_MINECAR_TYPE_HIDE.
     */
    public static final int CAR_SELECT_MINECAR_TYPE_PRODUCT = 2;   //选择车型 产品系列

    public static final int CAR_SELECT_ALL_SERIES_ACTIVITY = 321;      //所有车型

    public static final int Personal_Setting_Activity = 333;             //设置Activity
    public static final int MineFragment = 334;             //个人信息
    public static final int FRIEND_CIRCLE_ACTIVITY = 336;          //朋友圈页面
    public static final int FRIEND_CIRCLE_LOACTION_ACTIVITY = 338;   //获取定制点详情页面
    public static final int FRIEND_CIRCLE_HISTORY_ACTIVITY = 436;   //朋友圈浏览历史
    public static final int SEARCH_USER_GROUP_ACTIVITY = 435;   //查找用户
    public static final int FRIEND_CIRCLE_HISTORY_DETIL_ACTIVITY = 437;   //朋友圈浏览某个人历史
    /**
     * Has the same value, 417, as CAR_TRACK_ACTIVITY.
     */
    public static final int CAR_TRACK_LIST_ACTIVITY = 417;   //车辆轨迹搜索
    public static final int CAR_TRACK_ON_MAP_ACTIVITY = 438;   //车辆轨迹显示
    public static final int SHARE_CONVERSATION_FRAGMENT = 339;   //群组合区分程序
    public static final int HELP_ONlLINE_MAIN_ACTIVITY = 340;   //帮助——》在线帮助
    public static final int CAR_REMIND_ACTIVITY = 903;   //车辆提醒列表
    public static final int JS_BASE_ACTIVITY = 904;   //js获取困扰界面

    public static final int EDIT_TEXT_ACTIVITY = 411;    //npc和群公告
    public static final int CHART_ACTIVITY = 434;    //图标
    public static final int GROUP_ANNOUNCEMENT_ACTIVITY = 418;    //群公告
    public static final int FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY = 416;    //群组中
    // 基本信息
    public static final int WARING_LIGHT_ACTIVITY = 341;    //警告灯
    public static final int INSURANCE_INFO_ACTIVITY = 342;    // 保险相关
    public static final int PRODUCE_EXHIBITION_MODELS_LIST_ACTIVITY = 343;    // 产品展示车型列表
    public static final int CAR_CLASS_ROOM_LIST_ACTIVITY = 344;    // 车学
    public static final int SHARE_MEM_LIST_ACTIVITY = 331;    //分享组成员列表
    public static final int SHARE_GROUP_LIST_ACTIVITY = 332;    //分裂群列表
    public static final int ABOUT_US = 346;
    public static final int CAR_CALCULATE_ACTIVITY = 324;
    public static final int PRODUCT_MODELS_DETAILS_ACTIVITY = 325;
    public static final int PRODUCT_EXHIBITION_MODELS_COMPARE_ACTIVITY = 329;
    public static final int PRODUCT_EXHIBITION_MODELS_COMPARE_ACTIVITY_INIT = 330;
    public static final int TYPE_LEVEL_CAR = 0;
    public static final int TYPE_LEVEL_CAR_APPLY = 1;
    public static final int HELP_ONlLINE_WEB_ACTIVITY = 345;   //帮助——》在线帮助
    public static final int CAR_TROUBLE_CHECK_ACTIVITY = 347;   //故障诊断
    public static final int SYSTEM_SETTING_ACTIVITY = 354;   //系统设置页面

    public static final int CAR_REPAIR_ITEM_MULTI_LIST_ACTIVITY = 323;   //故障拍照多选列表
    public static final int CAR_TEST_DRIVE_APPOINTMENT_ACTIVITY = 327;   //试乘试驾预约

    public static final int FENCE_MAP_ACTIVITY = 500;   //电子围栏
    public static final int FENCE_EDIT_ACTIVITY = 502;   //围栏设置界面

    public static final int PROMOTION_DATA_DETAIL_ACTIVITY = 348;   //促销详情
    public static final int PROMOTION_DETAIL_ACTIVITY = 349;   //js调用的促销详情
    public static final int SALES_PROMOTION_DETAIL_ACTIVITY = 901; // WebView access geoloaction
    /**
     * Has the same value, 335, as MINE_SHARE_ACTIVITY.
     */
    public static final int ANNUAL_REMINDER_ACTIVITY = 335; // 年审提醒

    public static final int MULTI_CAR_SELECTED_ACTIVITY = 504;   //多车选择

    public static final int ORDER_BILL_ACTIVITY = 350;   //订单详情
    public static final int HELP_ONlLINE_ACTIVITY = 351;   //在线帮助首页

    //车队信息界面
    public static final String FLEET_ID = "fleetId";

    public static final int SELECT_LOCATION_ACTIVITY = 421;   //类型

    public static final String CATEGORY_TYPE = "category_type";   //类型

    public static final int SHARE_FINISH_CODE = 999;            //分享完成页面
    /**
     * The share type picks between position sharing (0) and track sharing (1).
     */
    public static final int share_type_pos = 0;                 //车位置分享类型
    public static final int share_type_trace = 1;               //车行驶轨迹分享类型

    //对话界面相关
    public static final int MESSAGE_CONTENT_ACTIVITY = 601;      //消息内容界面
    public static final int RESCUE_SERVER_ACTIVITY = 602;           //救援界面
    public static final String RECOMMEND = "RECOMMEND";             //消息内容界面，发送推荐汽修
    public static final String HOME = "HOME";                       //消息内容界面，发送推荐汽修

    //备用数据库名称
    public static final String CARMANAGEDATABASE_NAME = "Vehicle_DICT_12"+".db";
    public static final String LAST_DB_NAME = "Vehicle_DICT"+".db";
    /**
     * DBPATH ends with "/", so appending a database name gives a full path such as
     * /data/data/cn.melsavan.icfw/databases/Vehicle_DICT_12.db.
     */
    @SuppressLint("SdCardPath")
    public static final String DBPATH = "/data/data/" + "cn.melsavan.icfw" + "/databases/";

    public static final String SHAREDPREFERENCES_GUIDE = "guide_page";    //SP存储参数，引导页面

    public static final String SERVICE_ERROR_SYMBOL = "<!DOCTYPE html";   //请求到错误的地址的返回值包含此字样

    //Broadcast 小红点相关功能
    public static final String BROADCAST_MESSAGE_INCREASE="ACTION.MESSAGE.COUNT.INCREASE";   //有新的群消息加1
    public static final String BROADCAST_MESSAGE_DECREASE="ACTION.MESSAGE.COUNT.DECREASE";   //查看消息数减一
    public static final String BROADCAST_MESSAGE_CLEAR="ACTION.MESSAGE.COUNT.CLEAR";   //每日明令清0

    /**
     * Picks the first non-empty value of remark, nickname, name and user name, then falls back to
     * the logged-in user's own user name; a null member gives "". Example: an empty remark and
     * nickname "nick" return "nick" even when name is set.
     */
    public static String getName(MemberData f) {
        if (f != null) {
            // TextUtils.isEmpty treats null and "" alike. The final fallback needs the user
            // service to return non-null user info.
            return !TextUtils.isEmpty(f.getRemark()) ? f.getRemark() : (!TextUtils.isEmpty(f.getNickname()) ? f.getNickname() : (!TextUtils.isEmpty(f.getName()) ? f.getName() : (!TextUtils.isEmpty(f.getUserName()) ? f.getUserName() : ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserName())));
        }
        return "";
    }

    /**
     * Returns the text from the last dot to the end, with the dot included: "a.tar.gz" gives
     * ".gz", and a name ending in a dot gives ".". With no dot, lastIndexOf returns -1 and
     * substring(-1) throws; a null file throws NullPointerException. The catch turns both cases
     * into "".
     */
    public static String getExtensionByFile(File file){
        String s="";
        try {
            String filepath = file.getName();
            int last = filepath.lastIndexOf(".");
            String extension = filepath.substring(last);
            s=extension;
        }catch (Exception ex){
        }
        return s;
    }

    /**
     * Keeps the first occurrence of each element, judged by equals and hashCode, and drops later
     * ones in place: [a, b, a, c] becomes [a, b, c]. The list must be modifiable, because clear
     * and addAll on an unmodifiable list throw UnsupportedOperationException.
     */
    public static void removeDuplicateWithOrder(List list){
        final Set set = new HashSet();
        final List newList = new ArrayList();
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            Object element = iter.next();
            // set.add returns false for an element already seen, and that is what skips
            // duplicates.
            if(set.add(element)) {
                newList.add(element);
            }
        }
        // Clearing and then refilling keeps the caller's own list object, which now holds the
        // deduplicated order.
        list.clear();
        list.addAll(newList);
    }


    //设置listview的高度
    public static void setListViewHeightBasedOnChildren(GridView listView,int dang) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter, the layout is left unchanged.
        if (adapter == null) {
            return ;
        }

        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i=i+dang) {//跳着计算行数
            // Passing no convertView asks the adapter for a view without a recycled one.
            // measure(0, 0) uses UNSPECIFIED in both directions, so each item reports its natural
            // height.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // getLayoutParams must be non-null here. Setting the params again makes the view request a
        // new layout with the new height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height=totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * Matches a whole string made of '[', then two or three of any characters, then ']'. Every
     * checkEmoji entry, such as "[@.@]", has three inner characters and so matches.
     */
    public final static String BIG_EXPRESSION_REGEX = "^\\[.{2,3}\\]$";
    public final static String[] checkEmoji = {"[@.@]", "[@;@]", "[@=@]", "[@+@]", "[@&@]",
            "[%;%]", "[%&%]", "[%=%]", "[%*%]", "[%#%]",
            "[!;!]", "[!&!]", "[!@!]", "[!#!]", "[!<!]", "[!>!]", "[!-!]", "[!+!]", "[!*!]", "[!$!]", "[!^!]", "[!(!]", "[!)!]",
            "[&@&]","[&#&]","[&*&]","[&$&]","[&<&]","[&>&]"};

}
