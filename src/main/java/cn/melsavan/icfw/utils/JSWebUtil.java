/*
 * Builds the URLs that open pages of the H5 app bundled in the APK's assets. getUrlByType maps a
 * JS_TYPE to a hash route under DIST + INDEX, or takes the caller's URL for PassOn. It then passes
 * the result to convertWebUrl, which adds the isAndroid marker in front of the '#' and, if given,
 * the caller's extra parameter string. Only a null result skips that conversion and falls back to
 * Common.getService(true).
 */
package cn.melsavan.icfw.utils;

import android.text.TextUtils;

import cn.melsavan.icfw.constant.Common;

public class JSWebUtil {

    public static final String DIST = "file:///android_asset/dist/";
    public static final String INDEX = "index.html";
    /**
     * Both markers include the leading '?'. convertWebUrl strips them in this form and the Android
     * one also as "&isAndroid=true", the form it takes after an existing query.
     */
    public static final String IS_ANDROID = "?isAndroid=true";
    /**
     * IS_IOS is only removed by convertWebUrl, never added.
     */
    public static final String IS_IOS = "?isIos=true";

    /**
     * h5项目中可打开的页面类型.
     */
    public static enum JS_TYPE {
        /**
         * Each constant has its own case in getUrlByType. A new constant without a case falls
         * through to default, leaves url null and gets the Common.getService(true) fallback
         * instead of a local page.
         */
        PassOn, JS_QURERY_ILLEGAL, JS_PRODUCT_GOOS, JS_MINE_INFO, JS_Channel, JS_RECENTACTIVITY,
        JS_VB_VIPRULE, O_TRANSPORT, JS_ORDERDETAIL, GET_COUPON, SALES_PROMOTION, JS_RETURNDETAIL,
        JS_LOGISTICS, JS_BILLDETAIL, JS_COMMUNICATION_CARD, JS_CAR_BILL, JS_ORDER_LIST_0, JS_ORDER_LIST_1, JS_ORDER_LIST_2, JS_ORDER_LIST_3, JS_ORDER_LIST_4, JS_SHOPPING_CART, JS_COLLECTION, JS_CB_CARD, JS_CB_COUPON, JS_PRODUCT_GOOS_V_BEAN, JS_VBEAN, JS_REPAIR, JS_PROTECT, JS_SELECT_CAR, JS_CAR_FAULT, CAR_MOVING_DATA, JS_SERVICE_FRAGMNET, JS_PROMOTION_ACTIVE, JS_TBOX_UPGRADE, JS_CUSTOM_SERVICE, JS_CALCULATION_BUY_CAR, JS_CAR_TEST_DRIVE, JS_CAR_REPLACEMENT, JS_SHOP_ABOUT, JS_MAINTENANCE, JS_CAR_TEST, JS_DATA_FLOW
    }

    /**
     * 在url的#前加上isAndroid参数，如果paramUrl不为空则在其后再加上paramUrl
     */
    public static String convertWebUrl(String url, String paramUrl) {
        // A null url skips all processing and is returned as null.
        String ret = url;
        if (url != null) {
            // Old markers are stripped before one is added again, so converting an already
            // converted URL does not stack markers. For example, "index.html?isAndroid=true#/cart"
            // reduces to "index.html#/cart" and comes back unchanged when paramUrl is empty.
            String tmpUrl = url.replace(IS_ANDROID, "");
            tmpUrl = tmpUrl.replace(IS_ANDROID.replace('?', '&'), "");
            tmpUrl = tmpUrl.replace(IS_IOS, "");
            // The '#' splits the document part from the route, so the marker lands in the real
            // query string and not in the fragment that the H5 router reads.
            String[] data = tmpUrl.split("\\#");
            // Only the part before '#' is checked for an existing query. "p?a=1#/x" gets
            // "&isAndroid=true", giving "p?a=1&isAndroid=true#/x". "index.html#/car-bill?carId="
            // still gets '?', because its '?' sits after the '#'.
            String marker = data.length > 0 && data[0].contains("?") ? IS_ANDROID.replace('?', '&') : IS_ANDROID;
            if (data != null && data.length > 1) {
                if (!TextUtils.isEmpty(paramUrl)) {

                    // paramUrl is inserted verbatim right after the marker, so it needs its own
                    // leading '&'. With paramUrl "&id=5", "index.html#/vshop" becomes
                    // "index.html?isAndroid=true&id=5#/vshop".
                    ret = data[0] + marker + paramUrl + "#" + data[1];
                } else {
                    ret = data[0] + marker + "#" + data[1];
                }
            } else {
                if (!TextUtils.isEmpty(paramUrl)) {
                    // With no '#', the marker and paramUrl are simply appended at the end. For
                    // example, "index.html" becomes "index.html?isAndroid=true".
                    ret = tmpUrl + marker + paramUrl;
                } else {
                    ret = tmpUrl + marker;
                }
            }
        }

        return ret;
    }

    /**
     * Passes a null paramUrl, so only the isAndroid marker is added.
     */
    public static String getUrlByType(JS_TYPE type, String tmpUrl) {
        return getUrlByType(type, tmpUrl, null);
    }

    public static String getUrlByType(JS_TYPE type, String tmpUrl, String paramUrl) {
        String url = null;
        // type must not be null, because a switch on a null enum throws NullPointerException.
        switch (type) {
            case PassOn: //直接返回传入url
                // Only this branch can leave url null, when the caller passes a null tmpUrl.
                url = tmpUrl;
                break;
            case JS_QURERY_ILLEGAL: //查询违章
                url = DIST + INDEX + "#/peccancy-query/";
                break;
            case JS_PRODUCT_GOOS: //商品
                url = DIST + INDEX + "#/vshop";
                break;
            case JS_MINE_INFO: //会员
                url = DIST + INDEX + "#/member-center";
                break;
            case JS_Channel: //频道
                url = DIST + INDEX + "#/icar-channel";
                break;
            case JS_RECENTACTIVITY: //最近活动
                url = DIST + INDEX + "#/recent-activity";
                break;
            case JS_VB_VIPRULE: //v宝规则
                url = DIST + INDEX + "#/my-grade";
                break;
            case O_TRANSPORT: //收货地址
                url = DIST + INDEX + "#/deliveryAddress";
                break;
            case JS_ORDERDETAIL: //订单详情
                url = DIST + INDEX + "#/orderInfo/";
                break;
            case GET_COUPON: //获得优惠券
                url = DIST + INDEX + "#/get-coupon/false";
                break;
            case SALES_PROMOTION: //最近促销活动
                url = DIST + INDEX + "#/recent-promotion";
                break;
            case JS_LOGISTICS:
                url = DIST + INDEX + "#/l_logistics/";
                break;
            case JS_BILLDETAIL:
                url = DIST + INDEX + "#/car-bill/bill-detail/";
                break;
            case JS_COMMUNICATION_CARD:
                url = DIST + INDEX + "#/communi-card";
                break;
            case JS_CAR_BILL:
                url = DIST + INDEX + "#/car-bill?carId=";
                break;
            case JS_ORDER_LIST_0:
                url = DIST + INDEX + "#/my-order/0";
                break;
            case JS_ORDER_LIST_1:
                url = DIST + INDEX + "#/my-order/1";
                break;
            case CAR_MOVING_DATA:
                url = DIST + INDEX + "#/car_moving_data";
                break;
            case JS_ORDER_LIST_2:
                url = DIST + INDEX + "#/my-order/2";
                break;
            case JS_ORDER_LIST_3:
                url = DIST + INDEX + "#/my-order/3";
                break;
            case JS_ORDER_LIST_4:
                url = DIST + INDEX + "#/my-order/4";
                break;
            case JS_SHOPPING_CART:
                url = DIST + INDEX + "#/cart";
                break;
            case JS_COLLECTION:
                url = DIST + INDEX + "#/favorites";
                break;
            case JS_CB_CARD:
                url = DIST + INDEX + "#/my-card/0";
                break;
            case JS_PRODUCT_GOOS_V_BEAN:
                url = DIST + INDEX + "#/vshop?filterType=2";
                break;
            case JS_RETURNDETAIL:
                url = DIST + INDEX + "#/refund-info/";
                break;
            case JS_REPAIR:
                url = DIST + INDEX + "#/book/appoint-service";
                break;
            case JS_PROTECT:
                url = DIST + INDEX + "#/book/maintenance?carId=";
                break;
            case JS_SELECT_CAR:
                url = DIST + INDEX + "#/car-compare ";
                break;
            case JS_SERVICE_FRAGMNET:
                url = DIST + INDEX + "#/home";
                break;
            case JS_PROMOTION_ACTIVE:
                url = DIST + INDEX + "#/recent-promotion/xx/";
                break;
            case JS_TBOX_UPGRADE:
                url = DIST + INDEX + "#/car-exam/upgrade?carId=";
                break;
            case JS_CUSTOM_SERVICE:
                url = DIST + INDEX + "#/custom-service";
                break;
            case JS_CALCULATION_BUY_CAR:
                url = DIST + INDEX + "#/buy-car-cal";
                break;
            case JS_CAR_TEST_DRIVE:
                url = DIST + INDEX + "#/book/book-drive";
                break;
            case JS_CAR_REPLACEMENT:
                url = DIST + INDEX + "#/book/replacement";
                break;
            case JS_SHOP_ABOUT:
                url = DIST + INDEX + "#/shop-about";
                break;
            case JS_MAINTENANCE:
                url = DIST + INDEX + "#/book/maintain-record";
                break;
            case JS_CAR_TEST:
                url = DIST + INDEX + "#/car-exam/";
                break;
            case JS_DATA_FLOW:
                url = DIST + INDEX + "#/data-flow/";
                break;
            case JS_VBEAN:
                url = DIST + INDEX + "#/my-grade/v-detail";
                break;
            case JS_CAR_FAULT:
                url = DIST + INDEX + "#/broken_message";
                break;
            case JS_CB_COUPON:
                url = DIST + INDEX + "#/my-card/1";
                break;
            default:
                break;
        }
        // The fallback value is returned as is, without the isAndroid marker or paramUrl.
        if (url == null) {
            url = Common.getService(true);
        } else {
            // Every mapped route and a non-null PassOn URL go through the same marker insertion.
            url = convertWebUrl(url, paramUrl);
        }

        return url;
    }

}
