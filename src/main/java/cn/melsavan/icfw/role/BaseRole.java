package cn.melsavan.icfw.role;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.HelpOnlineMainActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.NearbyServiceListActivity;
import cn.melsavan.icfw.activity.ServiceActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueClientActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueServerActivity;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.response.RoleData;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonservice.login.bean.shop.sass.BusinessSubscribeType;
import com.melsavan.frame.utils.ArmsUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import utils.JSWebUtil;
import utils.LogUtils;

public class BaseRole {
    /**
     * Used to look up the user service through ArmsUtils, open SharedPreferences, resolve string
     * resources and start every screen in this class.
     */
    protected Context mContext;
    /**
     * Reassigned on every getGridFunction call to the visitor or per-user preferences file, and
     * read only inside that call.
     */
    private SharedPreferences listEnumsSpPreferences;

    public BaseRole(Context context) {
        mContext = context;
    }

    /**
     * The ordinal of a constant is not its grid position: stored grid entries use the index in
     * listEnums, so Rescue has ordinal 0 but sn 16.
     */
    public enum FUNCTION_ENUM {

        Rescue, // 救援
        OnlineHelp, // 在线救援
        Insurance, // 保险

        DriveBehaviourAnalysis, // 行车分析

        CarTroubleCheck, // 车辆故障检测

        ProductShow, // 产品展示
        SalesPromotion, // 销售促销
        Coupons, // 优惠券
        VehicleMaintenance, // 车辆保养
        EmergencyCollection, // 应急收集
        CarClassRoom, // 车类课堂
        ViolationQuery, // 违章查询
        AccountMaintenance,  //行车记账
        MechanicalHelp,  // 机械帮助
        TestDrive,  //试乘试驾
        VehicleReplacement,  //车辆置换
        PromotionDetail, //最新活动
        VehicleCompare, //车型对比
        VehicleCalc, //购车计算
        EnterpriseInfo, //企业介绍
        MoreFunction, //更多功能
        CarStore,  //购车
        CarInsurance, //车辆保险

        MessageAlert,
        ChangeHead,
        PrivacySetting,
        FeedBack,
    }

    /**
     * Maps a function to its subscription code for checkBusinessFunctionValidvailable. Functions
     * with no entry here, such as Insurance or EnterpriseInfo, are never blocked by subscription
     * status.
     */
    final static Map<FUNCTION_ENUM, Integer> map = new HashMap<FUNCTION_ENUM, Integer>() {{
        put(FUNCTION_ENUM.CarClassRoom, BusinessSubscribeType.FUNCTION_CAR_FORUM);
        put(FUNCTION_ENUM.EmergencyCollection, BusinessSubscribeType.FUNCTION_EMERGENCY_HELP);
        put(FUNCTION_ENUM.ViolationQuery, BusinessSubscribeType.FUNCTION_QURERY_ILLEGAL);
        put(FUNCTION_ENUM.CarInsurance, BusinessSubscribeType.FUNCTION_CAR_INSURANCE);
        put(FUNCTION_ENUM.OnlineHelp, BusinessSubscribeType.FUNCTION_SERVER_ONLINE);
        put(FUNCTION_ENUM.ProductShow, BusinessSubscribeType.FUNCTION_PRODUCT_SHOW);
        put(FUNCTION_ENUM.SalesPromotion, BusinessSubscribeType.FUNCTION_SALES_ACTIVITY);
        put(FUNCTION_ENUM.Coupons, BusinessSubscribeType.FUNCTION_COUPON);
        put(FUNCTION_ENUM.PromotionDetail, BusinessSubscribeType.FUNCTION_RECENT_ACTIVITY);
        put(FUNCTION_ENUM.VehicleCalc, BusinessSubscribeType.FUNCTION_BUYING_CALCULATION);
        put(FUNCTION_ENUM.VehicleCompare, BusinessSubscribeType.FUNCTION_MODELS_COMPARISON);
        put(FUNCTION_ENUM.Rescue, BusinessSubscribeType.FUNCTION_ONEKEY_RESCUE);
        put(FUNCTION_ENUM.TestDrive, BusinessSubscribeType.FUNCTION_EXPERIENCE_DRIVING);
        put(FUNCTION_ENUM.VehicleMaintenance, BusinessSubscribeType.FUNCTION_CAR_MAINTENANCE);
        put(FUNCTION_ENUM.MechanicalHelp, BusinessSubscribeType.FUNCTION_CAR_REPAIR);
        put(FUNCTION_ENUM.VehicleReplacement, BusinessSubscribeType.FUNCTION_USED_REPLACEMENT);
    }};


    /**
     * Enum.valueOf needs the exact constant name, case included; an unknown name throws
     * IllegalArgumentException and a null name throws NullPointerException, so callers must pass
     * names such as "Rescue" verbatim.
     */
    public boolean doFuction(String functionName, Bundle parms) {
        FUNCTION_ENUM function_enum = FUNCTION_ENUM.valueOf(functionName);
        if (function_enum != null) {
            return doFuction(function_enum, parms);
        }
        return false;
    }

    // 这里所有的角色使用的到的功能集
    // 参照具体的功能
    public final static List<FUNCTION_ENUM> listEnums = initFunctionList();

    /**
     * Builds the 18 functions that grids can show. Some constants, for example MoreFunction,
     * CarStore and OnlineHelp, are absent and therefore have no sn.
     */
    public static List<FUNCTION_ENUM> initFunctionList() {
        List<FUNCTION_ENUM> list = new LinkedList<>();
        list.add(FUNCTION_ENUM.ProductShow);
        list.add(FUNCTION_ENUM.SalesPromotion);
        list.add(FUNCTION_ENUM.Coupons);
        list.add(FUNCTION_ENUM.VehicleMaintenance);
        list.add(FUNCTION_ENUM.EmergencyCollection);
        list.add(FUNCTION_ENUM.CarClassRoom);
        list.add(FUNCTION_ENUM.AccountMaintenance);
        list.add(FUNCTION_ENUM.MechanicalHelp);
        list.add(FUNCTION_ENUM.TestDrive);
        list.add(FUNCTION_ENUM.VehicleReplacement);
        list.add(FUNCTION_ENUM.PromotionDetail);
        list.add(FUNCTION_ENUM.VehicleCompare);
        list.add(FUNCTION_ENUM.VehicleCalc);
        list.add(FUNCTION_ENUM.EnterpriseInfo);
        list.add(FUNCTION_ENUM.ViolationQuery);

        list.add(FUNCTION_ENUM.CarInsurance);
        list.add(FUNCTION_ENUM.Rescue);
        list.add(FUNCTION_ENUM.Insurance);

        return list;
    }

    /**
     * Linear search giving the inverse of listEnums.get(sn): for example Rescue yields 16,
     * ProductShow yields 0, and a function not in the list yields -1.
     */
    public int getFunctionSn(FUNCTION_ENUM func) {
        int len = listEnums.size();
        for (int i = 0; i < len; ++i) {
            if (func == listEnums.get(i)) {
                return i;
            }

        }
        return -1;
    }

    /**
     * Returns the functions for one grid: 315 and 316 are the only handled ids, and any other id
     * yields an empty list. The saved layout is read from the preferences file chosen below.
     */
    public ArrayList<FUNCTION_ENUM> getGridFunction(int resId) {
        LogUtils.e("CMjun","##+getGridFunction()");
        ArrayList<FUNCTION_ENUM> list = new ArrayList<>();
        // Visitors share one preferences file, while a logged-in user gets a file named with the
        // user id appended, so each account keeps its own saved layout.
        if(!ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()){
            listEnumsSpPreferences =
                    mContext.getSharedPreferences("FunctionSp_Vistor", Context.MODE_PRIVATE);
        }else{
            listEnumsSpPreferences =
                    mContext.getSharedPreferences("FunctionSp" + ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId(),
                            Context.MODE_PRIVATE);
        }
        // A missing flag counts as true, so a user with nothing saved gets the default layouts
        // below.
        boolean upFlag = listEnumsSpPreferences.getBoolean(
                "FUNCTION_UP_FLAG", true);
        switch (resId) {
            // Default layout for grid 315 is four fixed functions in this order: Rescue,
            // Insurance, PromotionDetail, ViolationQuery.
            case 315:
                if (upFlag) {
                    list.add(FUNCTION_ENUM.Rescue); // 一键救援
                    list.add(FUNCTION_ENUM.Insurance); // 保险代办
                    list.add(FUNCTION_ENUM.PromotionDetail); // 最新活动
                    list.add(FUNCTION_ENUM.ViolationQuery); // 违章查询
                } else {
                    // The saved layout for this grid is a JSON array of MemberFunctionData under
                    // key "HOME"; when the key is absent, Gson returns null for the null input and
                    // the list stays empty.
                    String functionData = listEnumsSpPreferences.getString(
                            "HOME", null);
                    List<MemberFunctionData> functionList = (List<MemberFunctionData>) ProjectionApplication
                            .getGson().fromJson(functionData,
                                    new TypeToken<List<MemberFunctionData>>() {
                                    }.getType());
                    if (functionList != null) {
                        for (MemberFunctionData referenceFun : functionList) {
                            try {
                                // Each entry's sn is a string; a non-numeric value throws
                                // NumberFormatException, which the catch below absorbs so only
                                // that entry is dropped.
                                int sn = Integer
                                        .parseInt(referenceFun.getSn());
                                // sn 15 (CarInsurance) is skipped
                                if (sn == 15) {
                                } else {
                                    // An sn outside 0..17 throws IndexOutOfBoundsException from
                                    // listEnums.get, also caught per entry. For example, saved sns
                                    // ["16","15","3"] give [Rescue, VehicleMaintenance].
                                    list.add(listEnums.get(sn));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            // Grid 316 shows the rest of the functions, so the two default grids do not overlap.
            case 316:

                if (upFlag) {
                    for (FUNCTION_ENUM functionItem : listEnums) {
                        // Excludes grid 315's four defaults plus CarInsurance, leaving 13 of the
                        // 18 listEnums entries, kept in listEnums order.
                        if (functionItem != FUNCTION_ENUM.Rescue && functionItem != FUNCTION_ENUM.Insurance && functionItem != FUNCTION_ENUM.PromotionDetail&& functionItem != FUNCTION_ENUM.ViolationQuery&& functionItem != FUNCTION_ENUM.CarInsurance) {
                            list.add(functionItem);
                        }
                    }
                } else {
                    // Same decoding as grid 315 but from key "RECOMMEND". This outer try also
                    // catches a Gson parse failure on malformed JSON, which would otherwise
                    // propagate from fromJson.
                    try {
                        String functionData = listEnumsSpPreferences.getString(
                                "RECOMMEND", null);
                        List<MemberFunctionData> functionList = (List<MemberFunctionData>) ProjectionApplication
                                .getGson().fromJson(functionData,
                                        new TypeToken<List<MemberFunctionData>>() {
                                        }.getType());
                        if (functionList != null) {
                            for (MemberFunctionData referenceFun : functionList) {
                                try {
                                    int sn = Integer
                                            .parseInt(referenceFun.getSn());
                                    if (sn == 15) {
                                    } else {
                                        list.add(listEnums.get(sn));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return list;
    }

    /**
     * Returns false when the subscription gate fails or the function has no handler case. It
     * returns true once a handler is chosen, even when that handler only redirects to the login
     * screen.
     */
    public boolean doFuction(FUNCTION_ENUM function_enum, Bundle parms) {

        boolean success = true;

        // The gate runs before any login check, so an unsubscribed function never reaches its
        // handler or the login redirect.
        success = checkBusinessFunctionValidvailable(function_enum);
        if (success) {
            switch (function_enum) {
                case Rescue:
                    // Rescue is login-gated here as well as inside doRescue's role lookup, because
                    // doRescue reads the user info's role.
                    if (!ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    } else {
                        doRescue(parms);
                    }

                    break;
                case Insurance:
                    doInsurance(parms);
                    break;

                case VehicleCalc:
                    doVehicleCalc(parms);
                    break;

                case ProductShow:
                    doProductShow(parms);
                    break;

                case MechanicalHelp:
                    doMechanicalHelp(parms);
                    break;

                case VehicleMaintenance:

                    doVehicleMaintenance(parms);
                    break;
                case VehicleReplacement:

                    doVehicleReplacement(parms);
                    break;
                case VehicleCompare:

                    doVehicleCompare(parms);
                    break;

                case MoreFunction:
                    doMoreFunction(parms);
                    break;
                case AccountMaintenance:

                    doAccountBookFunction(parms);
                    break;
                case TestDrive:

                    doTestDrive(parms);
                    break;
                case CarStore:
                    doCarStore(parms);
                    break;
                case SalesPromotion:
                    doSalesPromotion(parms);
                    break;
                case PromotionDetail:
                    doPromotionDetail(parms);
                    break;
                case EmergencyCollection:

                    doEmergencyCollection(parms);
                    break;
                case Coupons:
                    doCoupons(parms);
                    break;
                case EnterpriseInfo:
                    showEnterpriseInfo(parms);
                    break;
                case CarClassRoom:
                    showCarClassRoom(parms);
                    break;
                case ViolationQuery:
                    showViolationQuery(parms);
                    break;
                case CarInsurance:
                    showCarInsurance(parms);
                    break;
                // Constants with no case here reach this branch and report failure:
                // DriveBehaviourAnalysis, CarTroubleCheck, OnlineHelp, MessageAlert, ChangeHead,
                // PrivacySetting and FeedBack.
                default:
                    success = false;
                    break;
            }
        }
        return success;
    }

    /**
     * Opens the nearby-service list with a search keyword and type 2. The car id comes from the
     * "carid" bundle entry when a bundle is given, otherwise from the user's default car.
     */
    public void doInsurance(Bundle parms) {
        Intent intent = new Intent(mContext, NearbyServiceListActivity.class);
        intent.putExtra("keyword", "保险公司");
        if (parms != null)
            intent.putExtra("carid", parms.getString("carid"));
        else {
            intent.putExtra("carid", ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId());
        }
        intent.putExtra("type", 2);
        mContext.startActivity(intent);
    }

    /**
     * Chooses between the rescuer and the client rescue screens from the role JSON stored on the
     * user info.
     */
    public void doRescue(Bundle parms) {
        String role1 = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getRole();
        if (!TextUtils.isEmpty(role1)) {
            List<RoleData> roleDatas1 = (List<RoleData>) ProjectionApplication.getGson()
                    .fromJson(role1, new TypeToken<List<RoleData>>() {
                    }.getType());
            boolean isRescuer = false;

            // One role whose roleType is "rescuer" is enough; the loop stops at the first match,
            // and an empty or null parsed list leaves the user as a client.
            if (roleDatas1 != null && roleDatas1.size() > 0)
                for (RoleData role : roleDatas1) {
                    if (role.getRoleType().equals("rescuer")) {
                        isRescuer = true;
                        break;
                    }
                }

            // The rescuer screen receives no car id; only the client path forwards one.
            if (isRescuer) {
                Intent intent = new Intent(mContext, RescueServerActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent;
                intent = new Intent(mContext, RescueClientActivity.class);
                if (parms != null)
                    intent.putExtra("carid", parms.getString("carid"));
                else {
                    intent.putExtra("carid", ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId());
                }
                mContext.startActivity(intent);
            }
        } else {
            // With no role string at all, the client screen gets a car id only from the bundle;
            // unlike the branch above, there is no fallback to the default car.
            Intent intent;
            intent = new Intent(mContext, RescueClientActivity.class);
            if (parms != null)
                intent.putExtra("carid", parms.getString("carid"));
            mContext.startActivity(intent);
        }


    }

    /**
     * The JsBaseActivity launches in this class differ only in the JSWebUtil.JS_TYPE value placed
     * under "type", which selects the page to show.
     */
    public void doVehicleCalc(Bundle parms) {
        Intent intent = new Intent(mContext, JsBaseActivity.class);
        intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CALCULATION_BUY_CAR);
        mContext.startActivity(intent);
    }


    /**
     * After launching, clears the "new" marker for this function. The product-show title string is
     * the key both for reading the value from getServicesNewAlarm and for storing it with
     * setAlarmTime before setNewAlarm(title, false). The marker steps run only when the
     * application database exists.
     */
    public void doProductShow(Bundle parms) {
        Intent mIntent = new Intent(
                mContext, JsBaseActivity.class).putExtra(
                "type", JSWebUtil.JS_TYPE.JS_PRODUCT_GOOS);
        mContext.startActivity(mIntent);

        if (ProjectionApplication.getInstance().getDB() != null) {
            String changeTitle = mContext.getString(R.string.home_function_productshow);
            String newAlert = ProjectionApplication.getInstance().getServicesNewAlarm(
                    changeTitle);

            ProjectionApplication.getInstance().getDB()
                    .setAlarmTime(changeTitle, newAlert);
            ProjectionApplication.getInstance()
                    .setNewAlarm(changeTitle, false);
        }
    }

    /**
     * Login-gated: a visitor is routed to "/login/LoginActivity" by ARouter path and the repair
     * page is not opened.
     */
    public void doMechanicalHelp(Bundle parms) {
        if (!ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            Intent mIntent = new Intent(mContext,
                    JsBaseActivity.class).putExtra(
                    "type", JSWebUtil.JS_TYPE.JS_REPAIR);
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Same login gate as doMechanicalHelp, opening the maintenance page type JS_PROTECT.
     */
    public void doVehicleMaintenance(Bundle parms) {
        if (!ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            Intent mIntent = new Intent(mContext,
                    JsBaseActivity.class).putExtra(
                    "type", JSWebUtil.JS_TYPE.JS_PROTECT);
            mContext.startActivity(mIntent);
        }
    }

    public void doVehicleReplacement(Bundle parms) {
        Intent mIntent = new Intent(mContext,
                JsBaseActivity.class).putExtra("type",
                JSWebUtil.JS_TYPE.JS_CAR_REPLACEMENT);
        mContext.startActivity(mIntent);
    }

    public void doVehicleCompare(Bundle parms) {
        Intent mIntent2 = new Intent();
        mIntent2.setClass(mContext, JsBaseActivity.class)
                .putExtra("type", JSWebUtil.JS_TYPE.JS_SELECT_CAR);
        mContext.startActivity(mIntent2);
    }

    /**
     * Opens the full service list; the bundle is ignored.
     */
    public void doMoreFunction(Bundle parms) {

        Intent intent = new Intent(mContext, ServiceActivity.class);
        mContext.startActivity(intent);
        return;
    }

    /**
     * Requires both a login and a default car before opening the account-book page.
     */
    public void doAccountBookFunction(Bundle parms) {
        if (isLogin()) {
            try {
                String carId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId();
                // Both a null and an empty default car id show the add-car toast instead of the
                // page. Any exception from the lookup or the launch is printed and swallowed, so
                // the user sees nothing.
                if (carId == null || carId.isEmpty()) {
                    ToastUtil.showToast(
                            mContext,
                            mContext.getString(R.string.addCar137));
                } else {
                    Intent mIntent4 = new Intent();
                    mIntent4.setClass(mContext, JsBaseActivity.class)
                            .putExtra("type", JSWebUtil.JS_TYPE.JS_MAINTENANCE);

                    mContext.startActivity(mIntent4);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();

        }

    }

    public void doTestDrive(Bundle parms) {
        Intent mIntent10 = new Intent();
        mIntent10.setClass(mContext,
                JsBaseActivity.class).putExtra(
                "type", JSWebUtil.JS_TYPE.JS_CAR_TEST_DRIVE);
        mContext.startActivity(mIntent10);
    }

    public void doCarStore(Bundle parms) {

    }

    /**
     * Same launch-then-clear-marker sequence as doProductShow, keyed by the sales-promotion home
     * title.
     */
    public void doSalesPromotion(Bundle parms) {
        Intent mIntent = new Intent(
                mContext, JsBaseActivity.class).putExtra(
                "type", JSWebUtil.JS_TYPE.SALES_PROMOTION);
        mContext.startActivity(mIntent);

        if (ProjectionApplication.getInstance().getDB() != null) {
            String changeTitle = mContext.getString(R.string.home_function_sales_promotion);
            String newAlert = ProjectionApplication.getInstance().getServicesNewAlarm(
                    changeTitle);

            ProjectionApplication.getInstance().getDB()
                    .setAlarmTime(changeTitle, newAlert);
            ProjectionApplication.getInstance()
                    .setNewAlarm(changeTitle, false);
        }
    }

    /**
     * Same sequence again, but the marker key is R.string.SalesPromotionActivity_title rather than
     * a home_function string.
     */
    public void doPromotionDetail(Bundle parms) {
        Intent mIntent = new Intent(
                mContext, JsBaseActivity.class).putExtra(
                "type", JSWebUtil.JS_TYPE.JS_RECENTACTIVITY);
        mContext.startActivity(mIntent);

        if (ProjectionApplication.getInstance().getDB() != null) {
            String changeTitle = mContext.getString(R.string.SalesPromotionActivity_title);
            String newAlert = ProjectionApplication.getInstance().getServicesNewAlarm(
                    changeTitle);

            ProjectionApplication.getInstance().getDB()
                    .setAlarmTime(changeTitle, newAlert);
            ProjectionApplication.getInstance()
                    .setNewAlarm(changeTitle, false);
        }
    }


    /**
     * Opens HelpOnlineMainActivity directly, with no login check and no type extra.
     */
    public void doEmergencyCollection(Bundle parms) {
        Intent mIntent = new Intent(
                mContext, HelpOnlineMainActivity.class);
        mContext.startActivity(mIntent);
    }

    /**
     * Launches the coupon page, then clears its marker keyed by the coupons home title, as in
     * doProductShow.
     */
    public void doCoupons(Bundle parms) {
        Intent intent = new Intent(mContext, JsBaseActivity.class);
        intent.putExtra("type", JSWebUtil.JS_TYPE.GET_COUPON);
        mContext.startActivity(intent);
        if (ProjectionApplication.getInstance().getDB() != null) {
            String changeTitle = mContext.getString(R.string.home_function_coupons);
            String newAlert = ProjectionApplication.getInstance().getServicesNewAlarm(
                    changeTitle);

            ProjectionApplication.getInstance().getDB()
                    .setAlarmTime(changeTitle, newAlert);
            ProjectionApplication.getInstance()
                    .setNewAlarm(changeTitle, false);
        }
    }


    /**
     * Opens the shop's about page; it has no login gate and no marker handling.
     */
    public void showEnterpriseInfo(Bundle parms) {

        Intent mIntent = new Intent(
                mContext, JsBaseActivity.class).putExtra(
                "type", JSWebUtil.JS_TYPE.JS_SHOP_ABOUT);
        mContext.startActivity(mIntent);
    }

    /**
     * Launches the channel page, then clears the marker keyed by the classroom home title.
     */
    public void showCarClassRoom(Bundle parms) {
        Intent mIntent = new Intent(
                mContext, JsBaseActivity.class).putExtra(
                "type", JSWebUtil.JS_TYPE.JS_Channel);
        mContext.startActivity(mIntent);

        if (ProjectionApplication.getInstance().getDB() != null) {
            String changeTitle = mContext.getString(R.string.home_function_calssroom);
            String newAlert = ProjectionApplication.getInstance().getServicesNewAlarm(
                    changeTitle);

            ProjectionApplication.getInstance().getDB()
                    .setAlarmTime(changeTitle, newAlert);
            ProjectionApplication.getInstance()
                    .setNewAlarm(changeTitle, false);
        }
    }

    /**
     * Login-gated like doMechanicalHelp; only a logged-in user reaches the violation query page.
     */
    public void showViolationQuery(Bundle parms) {
        if (!ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            Intent mIntent = new Intent(
                    mContext, JsBaseActivity.class).putExtra(
                    "type", JSWebUtil.JS_TYPE.JS_QURERY_ILLEGAL);
            mContext.startActivity(mIntent);
        }

    }

    private void showCarInsurance(Bundle bundle) {
    }

    /**
     * Returns false when there is no active network. Otherwise it returns the active network's
     * isAvailable value, read through a second getActiveNetworkInfo call.
     */
    protected boolean checkNetworkState() {
        boolean flag = false;
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null)
            flag = manager.getActiveNetworkInfo().isAvailable();

        return flag;
    }


    public boolean isLogin() {
        return ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin();
    }

    /**
     * Returns true for any function with no subscription code in map. Otherwise it asks the user
     * service whether that code is valid, for example Rescue is checked against
     * FUNCTION_ONEKEY_RESCUE.
     */
    boolean checkBusinessFunctionValidvailable(FUNCTION_ENUM function) {
        boolean res = true;
        if (map.get(function) != null) {
            // this function is limited by subsribe status.
            res = ArmsUtils.obtainAppComponentFromContext(mContext).userService().isFunctionValid(map.get(function));
        }
        return res;
    }
}
