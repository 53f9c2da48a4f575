/*
 * Builds the address a web screen opens for an in-app H5 page. getUrlByType maps a JS_TYPE to a
 * hash route inside the packaged index.html, or for PassOn takes the caller's own address. It then
 * hands the result to convertWebUrl, which strips earlier platform markers and inserts the Android
 * marker plus optional query text in front of the "#". When no address results, the default host
 * from the app's user service is returned unchanged.
 */
package utils;

import android.text.TextUtils;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

/**
 * 将JS跳转的逻辑全部搞定
 *
 */

public class JSWebUtil {

    /**
     * Both markers begin with "?", so the marker is the first query parameter before "#"; an address
     * that already has a query there takes it with "&" instead. A "?" inside a route, as in
     * "#/car-bill?carId=", belongs to the fragment and is separate.
     */
    public static final String IS_IOS = "?isIos=true";
    /**
     * The "&" form used after an existing query is made at run time by replace('?', '&'), giving
     * "&isAndroid=true"; no separate constant holds it.
     */
    public static final String IS_ANDROID = "?isAndroid=true";

    /**
     * 给H5地址加上安卓标记和参数（参数放在#之前）
     *
     * @param url
     * @param param
     * @return
     */
    public static String convertWebUrl(String url, String param) {
        // A null url gives null back before any marker work. An empty url is not caught here and
        // becomes just the marker: "" returns "?isAndroid=true".
        if (url == null) return null;
        // Stripping first lets a result be fed back in. For "index.html?isAndroid=true#/cart" the
        // old marker is removed and one marker is inserted again instead of a second copy.
        url = url.replace(IS_ANDROID,"");
        url = url.replace(IS_ANDROID.replace('?', '&'),"");
        // The iOS marker is removed only in its "?" form. With the two Android removals above,
        // these three strings are taken out wherever they occur in the address.
        url = url.replace(IS_IOS,"");
        // split takes a regular expression, so "#" is escaped. Java drops trailing empty pieces,
        // so "index.html#" yields one piece, takes the else branch and loses its "#". With two or
        // more "#" only the first two pieces are kept.
        String[] urlarr = url.split("\\#");
        // For "index.html?a=1#/p" the part before "#" already has "?", so the marker is
        // "&isAndroid=true" and the result is "index.html?a=1&isAndroid=true#/p". For
        // "index.html#/p" the marker is "?isAndroid=true".
        String marker = urlarr.length > 0 && urlarr[0].contains("?") ? IS_ANDROID.replace('?', '&') : IS_ANDROID;
        if (urlarr != null && urlarr.length > 1) {
            if (!TextUtils.isEmpty(param)) {
                // param is appended straight after "true" with no separator, so it must carry its
                // own leading "&". For example, "&x=1" gives "index.html?isAndroid=true&x=1#/p".
                url = urlarr[0] + marker + param + "#" + urlarr[1];
            } else {
                url = urlarr[0] + marker + "#" + urlarr[1];
            }
        } else {
            if (!TextUtils.isEmpty(param)) {
                // With no "#", the marker and param go at the very end of the whole address.
                url += marker + param;
            } else {
                url += marker;
            }
        }
        return url;
    }

    /**
     * Each constant picks one fixed route in getUrlByType, except PassOn, which uses the caller's
     * address. Some constants share a route: JS_VB_POINT_RULE, JS_CB_CARD_BALANCECHANGED and
     * JS_VBEAN all give "#/my-card/0/vip-card/".
     */
    public enum JS_TYPE {
        PassOn,
        JS_QURERY_ILLEGAL,//查询违章列表
        JS_PRODUCT_GOOS,
        JS_MINE_INFO,//我的个人信息
        JS_Channel,
        JS_RECENTACTIVITY,
        JS_VB_POINT_RULE,
        JS_VB_VIPRULE,
        O_TRANSPORT,
        JS_ORDERDETAIL,//订单详情
        GET_COUPON,
        SALES_PROMOTION,
        JS_RETURNDETAIL,
        JS_LOGISTICS,//物流跟进
        JS_BILLDETAIL,//账单详情
        JS_COMMUNICATION_CARD,//活动资费信息
        JS_CAR_BILL,//行车数据（流量信息）
        JS_ORDER_LIST_0,//待付款
        JS_ORDER_LIST_1,//待发货
        JS_ORDER_LIST_2,//待收货
        JS_ORDER_LIST_3,//预约
        JS_ORDER_LIST_4,//全部订单
        JS_SHOPPING_CART,//购物车
        JS_COLLECTION,//商品收藏

        JS_CB_CARD,//会员卡-卡包
        JS_CB_CARD_BALANCECHANGED,//会员卡-卡包-记录
        JS_CB_COUPON,//会员卡-优惠券
        JS_PRODUCT_GOOS_V_BEAN,//V豆兑换专区
        JS_VBEAN,//申请V豆
        JS_REPAIR,//维修工单
        JS_PROTECT,//车辆护养
        JS_SELECT_CAR,//车辆配置
        JS_CAR_FAULT,//车辆故障
        CAR_MOVING_DATA,//车辆运动数据
        JS_SERVICE_FRAGMNET,
        JS_PROMOTION_ACTIVE,//我参与的活动
        JS_TBOX_UPGRADE,//tbox升级
        JS_CUSTOM_SERVICE,//用户客服提示
        JS_CALCULATION_BUY_CAR,//购车计算

        JS_CAR_TEST_DRIVE,//试驾申请跳转
        JS_CAR_REPLACEMENT,//替换车预约
        JS_SHOP_ABOUT,//门店
        JS_MAINTENANCE,//保养记录
        JS_CAR_TEST,//车辆体检
        JS_DATA_FLOW,//流量详情
        CERTIFICATION,//认证大客户——查询结果
        QA,
        COMMUNITY_POST,
        COMMUNITY_ACTIVITY,
    }

    public static final String INDEX = "index.html";
    public static final String DIST = "file:///android_asset/dist/";

    /**
     * 根据类型返回H5地址
     *
     * @param jsType
     */
    public static String getUrlByType(JS_TYPE jsType, String param) {
        // Passes null as paramH5, so convertWebUrl adds only the Android marker.
        return getUrlByType(jsType, param, null);
    }

    /**
     * param is read only by the PassOn case and is ignored for every other type. For those types,
     * paramH5 is the only caller text that reaches the final address.
     */
    public static String getUrlByType(JS_TYPE jsType, String param, String paramH5) {
        String strUrl = null;
        // Switching on a null jsType throws NullPointerException before any case runs. Every
        // constant of JS_TYPE has its own case here.
        switch (jsType) {
            case JS_QURERY_ILLEGAL://查询违章列表
                strUrl = DIST + INDEX + "#/peccancy-query/";
                break;
            case JS_PRODUCT_GOOS:
                strUrl = DIST + INDEX + "#/vshop";
                break;
            case JS_MINE_INFO:
                strUrl = DIST + INDEX + "#/member-center";
                break;
            case JS_Channel:
                strUrl = DIST + INDEX + "#/icar-channel";
                break;
            case JS_RECENTACTIVITY:
                strUrl = DIST + INDEX + "#/recent-activity";
                break;
            case JS_VB_VIPRULE:
                strUrl = DIST + INDEX + "#/my-grade";
                break;
            case JS_VB_POINT_RULE:
                strUrl = DIST + INDEX + "#/my-card/0/vip-card/";
                break;
            case O_TRANSPORT:
                strUrl = DIST + INDEX + "#/deliveryAddress";
                break;
            case JS_ORDERDETAIL:
                strUrl = DIST + INDEX + "#/orderInfo/";
                break;
            case JS_RETURNDETAIL:
                strUrl = DIST + INDEX + "#/refund-info/";
                break;
            case GET_COUPON:
                strUrl = DIST + INDEX + "#/get-coupon/false";
                break;
            case SALES_PROMOTION:
                strUrl = DIST + INDEX + "#/recent-promotion";
                break;
            case JS_LOGISTICS:
                strUrl = DIST + INDEX + "#/logistics-following/";
                break;
            case JS_BILLDETAIL:
                strUrl = DIST + INDEX + "#/car-bill/bill-detail/";
                break;
            case JS_COMMUNICATION_CARD:
                strUrl = DIST + INDEX + "#/communi-card";
                break;
            case JS_CAR_BILL:
                // The empty carId= stays empty. paramH5 is inserted before "#", so it never fills
                // this value; with null paramH5 the result ends in
                // "index.html?isAndroid=true#/car-bill?carId=".
                strUrl = DIST + INDEX + "#/car-bill?carId=";
                break;
            case JS_ORDER_LIST_0:
                strUrl = DIST + INDEX + "#/my-order/0";
                break;
            case JS_ORDER_LIST_1:
                strUrl = DIST + INDEX + "#/my-order/1";
                break;
            case CAR_MOVING_DATA:
                strUrl = DIST + INDEX + "#/car_moving_data";
                break;
            case JS_ORDER_LIST_2:
                strUrl = DIST + INDEX + "#/my-order/2";
                break;
            case JS_ORDER_LIST_3:
                strUrl = DIST + INDEX + "#/my-order/3";
                break;
            case JS_ORDER_LIST_4:
                strUrl = DIST + INDEX + "#/my-order/4";
                break;
            case JS_SHOPPING_CART:
                strUrl = DIST + INDEX + "#/cart";
                break;
            case JS_COLLECTION:
                strUrl = DIST + INDEX + "#/favorites";
                break;
            case JS_CB_CARD:
                strUrl = DIST + INDEX + "#/my-card/0";
                break;
            case JS_CB_CARD_BALANCECHANGED:
                strUrl = DIST + INDEX + "#/my-card/0/vip-card/";
                break;
            case JS_PRODUCT_GOOS_V_BEAN:
                strUrl = DIST + INDEX + "#/vshop?filterType=2";
                break;
            case JS_VBEAN:
                strUrl = DIST + INDEX + "#/my-card/0/vip-card/";
                break;
            case JS_REPAIR:
                strUrl = DIST + INDEX + "#/book/appoint-service";
                break;
            case JS_PROTECT:
                strUrl = DIST + INDEX + "#/book/maintenance?carId=";
                break;
            case CERTIFICATION:
                strUrl = DIST + INDEX + "#/query-certification";
                break;
            case JS_SELECT_CAR:
                strUrl = DIST + INDEX + "#/car-compare ";
                break;
            case JS_SERVICE_FRAGMNET:
                strUrl = DIST + INDEX + "#/home";
                break;
            case JS_CB_COUPON:
                strUrl = DIST + INDEX + "#/my-card/1";
                break;
            case JS_PROMOTION_ACTIVE:
                strUrl = DIST + INDEX + "#/recent-promotion/";
                break;
            case JS_TBOX_UPGRADE:
                strUrl = DIST + INDEX + "#/car-exam/upgrade?carId=";
                break;
            case JS_CUSTOM_SERVICE:
                strUrl = DIST + INDEX + "#/custom-service";
                break;
            case JS_CALCULATION_BUY_CAR:
                strUrl = DIST + INDEX + "#/buy-car-cal";
                break;
            case JS_CAR_TEST_DRIVE:
                strUrl = DIST + INDEX + "#/book/book-drive";
                break;
            case JS_CAR_REPLACEMENT:
                strUrl = DIST + INDEX + "#/book/replacement";
                break;
            case JS_SHOP_ABOUT:
                strUrl = DIST + INDEX + "#/shop-about";
                break;
            case JS_MAINTENANCE:
                strUrl = DIST + INDEX + "#/maintenance-record";
                break;
            case JS_CAR_FAULT:
                strUrl = DIST + INDEX + "#/broken_message";
                break;
            case JS_CAR_TEST:
                strUrl = DIST + INDEX + "#/car-exam/";
                break;
            case JS_DATA_FLOW:
                strUrl = DIST + INDEX + "#/data-flow/";
                break;
            case QA:
                strUrl = DIST + INDEX + "#/community/qa/";
                break;
            case COMMUNITY_POST:
                strUrl = DIST + INDEX + "#/community/post/";
                break;
            case COMMUNITY_ACTIVITY:
                strUrl = DIST + INDEX + "#/community/activity/";
                break;
            // An empty param is treated like a null one and gets the fallback.
            case PassOn:
                // 直接使用传入的地址
                strUrl = param;
                break;
            default:
                break;
        }
        // Reached when PassOn gets a null or empty param or a type has no case. The fallback is
        // returned without convertWebUrl, so it carries no Android marker.
        if (TextUtils.isEmpty(strUrl)) {
            // The fallback is whatever getDefaultIP returns from the user service of the app
            // component reached through ContextHolder's context.
            return ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDefaultIP();
        }
        // A PassOn address also goes through convertWebUrl, so any old markers are stripped and
        // the Android marker is placed before its own "#".
        String url = convertWebUrl(strUrl, paramH5);
        return url;
    }
}
