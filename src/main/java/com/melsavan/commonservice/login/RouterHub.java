/*
 * Holds the route path strings, each page path built by joining a group prefix such as "/app",
 * "/community", "/web", "/service" or "/login" with a page name. Every field of an interface is
 * implicitly public static final, and these are compile-time constant expressions, so their values
 * are inlined into the code that uses them. Changing a prefix changes every path built from it,
 * and any code using a path must be recompiled to see the new value.
 */
package com.melsavan.commonservice.login;

/**
 *
 * Describe: 跳转组件路由标识
 *
 */
public interface RouterHub {

    /**跳转地址**/
   String  APP= "/app" ;
   //首页
   String  APP_MAINACTIVITY=APP+"/MainActivity";
   //消息内容 消息提醒
   String  APP_MessageContentActivity=APP+"/MessageContentActivity";
   //社区组件
   String  COMMUNITY=  "/community" ;
    //个人设置
   String  APP_PersonalSettingActivity=APP+"/PersonalSettingActivity";
   //车辆管理
   String  APP_CarManagerActivity=APP+"/CarManagerActivity";
   //车辆信息编辑
   String  APP_CarInfoEditActivity=APP+"/CarInfoEditActivity";
   //车辆操作
   String  APP_ControlActivity=APP+"/ControlActivity";
   //行车记录
   String  APP_CarDrivingRecordActivity=APP+"/CarDrivingRecordActivity";
   //二维码扫描界面
   String  APP_CaptureActivity=APP+"/CaptureActivity";
   //车位列表界面
   String  APP_CarParkListActivity=APP+"/CarParkListActivity";
   //轨迹列表界面
   String  APP_CarTrackListActivity=APP+"/CarTrackListActivity";
   //车辆地图
   String  APP_CarMapActivity=APP+"/CarMapActivity";
   //电子围栏列表
   String  APP_FenceListActivity=APP+"/FenceListActivity";



   /**
    *
    * 车队信息
    */

   String  COMMUNITY_FleetInfoActivity=COMMUNITY+"/FleetInfoActivity";

    /**
     *
     * 网页组件
     */
    String  WEB= "/web" ;

    /**
     * Resolves to "/web/JsBaseFragment", a path for a fragment rather than an activity.
     */
    String  WEB_JSBaseFragment=WEB+"/JsBaseFragment";

    String  WEB_JSBaseActivity=WEB+"/JsBaseActivity";
    //在线帮助
    String  WEB_HelpOnlineWebActivity=APP+"/HelpOnlineWebActivity";

    /**
     *
     * 服务组件
     */
    String  SERVICE="/service";
    String  SERVICE_LOCATION=SERVICE+"/LocationResultActivity";


    /**
     *
     * 登录组件
     */
    String  LOGIN="/login";
    /**
     * Resolves to "/login/LoginActivity".
     */
    String  LOGIN_LoginActivity=LOGIN+"/LoginActivity";
    String  LOGIN_LogoutFrament=LOGIN+"/LogoutFragment";
    /**
     * The value ends in "/AdActivity", so lookups must use this exact string whatever the constant
     * is called.
     */
    String  LOGIN_AddActivity=LOGIN+"/AdActivity";
    /**
     * Resolves to "/login/service/LoginInfoService", which has three segments where the page paths
     * above have two.
     */
    String  LOGIN_SERVICE_LOGININFOSERVICE= LOGIN + "/service" + "/LoginInfoService";


}
