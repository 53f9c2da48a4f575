/*
 * Integer constants that number the shop-switchable features from 1 to 20 with no gaps, one
 * constant per feature, each with an inline note of its meaning. The class holds no state and no
 * methods. The values are compile-time constants, so code compiled against them inlines the
 * numbers and must be rebuilt if a value changes.
 */
package com.melsavan.commonservice.login.bean.shop.sass;

/**
 * 可订阅(按门店开关)的功能, 见 LoginService.isFunctionValid
 */
public class BusinessSubscribeType {
    public static final int FUNCTION_COMMUNITY = 1;          //社区
    public static final int FUNCTION_EMERGENCY_HELP = 2;     //紧急求助
    public static final int FUNCTION_CAR_FORUM = 3;          //车友论坛
    public static final int FUNCTION_TRAFFICCONTROLINFO = 4; //限行信息
    public static final int FUNCTION_QURERY_ILLEGAL = 5;     //查违章
    public static final int FUNCTION_CAR_INSURANCE = 6;      //车险报价
    public static final int FUNCTION_SERVER_ONLINE = 7;      //在线客服
    public static final int FUNCTION_PRODUCT_SHOW = 8;       //产品展示
    public static final int FUNCTION_MYORDER = 9;            //我的订单
    public static final int FUNCTION_VSHOP = 10;             //云门店
    public static final int FUNCTION_SALES_ACTIVITY = 11;    //促销活动
    public static final int FUNCTION_COUPON = 12;            //卡券
    public static final int FUNCTION_RECENT_ACTIVITY = 13;   //最近活动
    public static final int FUNCTION_BUYING_CALCULATION = 14;//购车计算器
    public static final int FUNCTION_MODELS_COMPARISON = 15; //车型比较
    public static final int FUNCTION_ONEKEY_RESCUE = 16;     //一键救援
    public static final int FUNCTION_EXPERIENCE_DRIVING = 17;//试驾
    public static final int FUNCTION_CAR_MAINTENANCE = 18;   //汽车保养
    public static final int FUNCTION_CAR_REPAIR = 19;        //汽车维修
    /**
     * 20 is the highest value in use, so a new feature would take 21 to keep the numbers unique
     * and unbroken.
     */
    public static final int FUNCTION_USED_REPLACEMENT = 20;  //以旧换新
}
