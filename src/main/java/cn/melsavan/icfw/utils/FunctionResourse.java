/*
 * Lookup table from the function enum to the string resource and icon that label each function.
 * The constructor fills a HashMap with one FunctionItemRes per listed constant, and the two
 * getters read that map, returning -1 or null for constants without an entry. Each instance builds
 * its own map, so every construction repeats all entries.
 */
package cn.melsavan.icfw.utils;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.BaseRole.FUNCTION_ENUM;

import iconfont.VfacFont;

import java.util.HashMap;
import java.util.Map;

public class FunctionResourse{
    /**
     * Package-private and mutable; keys are enum constants, so a second put for the same constant
     * would replace the first.
     */
    Map<BaseRole.FUNCTION_ENUM, FunctionItemRes> Items = new HashMap<>();

    public FunctionResourse() {
        // Some icons are shared: ProductShow and CarStore both use the product-show glyph, and
        // CarInsurance and Insurance both use the insurance glyph, so callers cannot tell those
        // pairs apart by icon alone.
        Items.put(BaseRole.FUNCTION_ENUM.ProductShow,new FunctionItemRes(R.string.home_function_productshow,
                VfacFont.Icon.fon_service_product_show));
        Items.put(FUNCTION_ENUM.MechanicalHelp,new FunctionItemRes(R.string.home_function_mechanicalhelp,
                VfacFont.Icon.fon_service_repair_appointment));
        Items.put(FUNCTION_ENUM.VehicleMaintenance,new FunctionItemRes(R.string.home_function_vehicle_maintenance,
                VfacFont.Icon.fon_service_maintenance_appointment));
        Items.put(FUNCTION_ENUM.VehicleReplacement,new FunctionItemRes(R.string.home_function_vehicle_replacement,
                VfacFont.Icon.fon_service_substitution_appointment));
        Items.put(FUNCTION_ENUM.VehicleCalc,new FunctionItemRes(R.string.home_function_vehicle_calc,
                VfacFont.Icon.fon_service_vehicle_purchase_calculation));
        Items.put(FUNCTION_ENUM.VehicleCompare,new FunctionItemRes(R.string.home_function_vehiclecompare,
                VfacFont.Icon.fon_service_vehicle_compare));
        Items.put(FUNCTION_ENUM.MoreFunction,new FunctionItemRes(R.string.home_function_more_function,
                VfacFont.Icon.fon_service_more));
        Items.put(FUNCTION_ENUM.AccountMaintenance,new FunctionItemRes(R.string.home_function_account_book,
                VfacFont.Icon.fon_service_maintenance_record));
        Items.put(FUNCTION_ENUM.SalesPromotion,new FunctionItemRes(R.string.home_function_sales_promotion,
                VfacFont.Icon.fon_service_sales_promotion));
        // PromotionDetail takes its label from a screen title string, not from the home_function
        // set.
        Items.put(FUNCTION_ENUM.PromotionDetail,new FunctionItemRes(R.string.SalesPromotionActivity_title,
                VfacFont.Icon.fon_service_recent_activity));
        Items.put(FUNCTION_ENUM.TestDrive,new FunctionItemRes(R.string.home_function_test_drive,
                VfacFont.Icon.fon_service_test_drive_appointment));
        Items.put(FUNCTION_ENUM.CarStore,new FunctionItemRes(R.string.home_function_car_store,
                VfacFont.Icon.fon_service_product_show));
        Items.put(FUNCTION_ENUM.EmergencyCollection,new FunctionItemRes(R.string.home_function_emergency_collection,
                VfacFont.Icon.fon_service_emergency_collection));
        Items.put(FUNCTION_ENUM.Coupons,new FunctionItemRes(R.string.home_function_coupons,
                VfacFont.Icon.fon_service_coupons));
        Items.put(FUNCTION_ENUM.EnterpriseInfo,new FunctionItemRes(R.string.home_function_enterpriseInfo,
                VfacFont.Icon.fon_service_shop_info));
        Items.put(FUNCTION_ENUM.CarClassRoom,new FunctionItemRes(R.string.home_function_calssroom,
                VfacFont.Icon.fon_service_fm_love_car));
        Items.put(FUNCTION_ENUM.ViolationQuery,new FunctionItemRes(R.string.home_function_volation_query,
                VfacFont.Icon.fon_service_violation_Query));
        Items.put(FUNCTION_ENUM.CarInsurance,new FunctionItemRes(R.string.home_function_car_insurance,
                VfacFont.Icon.fon_service_insurance));
        Items.put(FUNCTION_ENUM.Rescue,new FunctionItemRes(R.string.oneKeyRescue,
                VfacFont.Icon.fon_service_rescue));
        Items.put(FUNCTION_ENUM.Insurance,new FunctionItemRes(R.string.oneKeyRisk,
                VfacFont.Icon.fon_service_insurance));
    }


    /**
     * Returns -1 for any constant not put in the constructor, null included, since
     * HashMap.get(null) finds no entry; check the result before using it as a resource id.
     */
    public int getFunctionName(FUNCTION_ENUM functioncode) {
        FunctionItemRes item=Items.get(functioncode);
        if(item!=null) {
            return item.stringId;
        }else {
            return -1;
        }
    }

    /**
     * Same lookup as getFunctionName, but unmapped constants yield null, so callers need a null
     * check before drawing the icon.
     */
    public VfacFont.Icon getFunctionImage(FUNCTION_ENUM functionCode) {
        FunctionItemRes item=Items.get(functionCode);
        if(item!=null) {
            return item.icon;
        }else {
            return null;
        }
    }

}
