/*
 * Maps each kind of displayed message to a string resource, an icon font glyph, the MessageType
 * ordinals it covers and a category. One constant can cover several MessageType values, such as a
 * pair of opposite events, so those types share one text and icon. The int-taking valueOf finds a
 * constant by its own position in this enum. Every field has a setter, and because each constant
 * is a single shared instance, a change made through a setter is seen by every later use of that
 * constant.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MessageData.MessageCategory;
import cn.melsavan.icfw.domain.response.MessageData.MessageType;

import iconfont.VfacFont;

/**
 *
 *消息格式枚举类 <br/>
 */
public enum MESSAGE_DISPLAY_ENUM {

    /**
     * The entries from here through LOW_TEMP use alarm string resources and the car category, and
     * each covers exactly one MessageType except FENCE.
     */
    TROUBLE(R.string.MessageMainActivity_alarm_trouble, VfacFont.Icon.fon_message_car_fault,new int[]{MessageType.fault.ordinal()},MessageCategory.car),
    UNDERVOLTAGE(R.string.MessageMainActivity_alarm_undervoltage,VfacFont.Icon.fon_message_car_undervoltage,new int[]{MessageType.undervoltage.ordinal()},MessageCategory.car),
    /**
     * FENCE covers both fencein and fenceout, so entering and leaving a fence show the same text
     * and icon.
     */
    FENCE(R.string.MessageMainActivity_alarm_fence,VfacFont.Icon.fon_message_car_fence,new int[]{MessageType.fencein.ordinal(),MessageType.fenceout.ordinal()},MessageCategory.car),
    COLLISION(R.string.MessageMainActivity_alarm_collision,VfacFont.Icon.fon_message_car_impact,new int[]{MessageType.collision.ordinal()},MessageCategory.car),
    HIGH_TEMP(R.string.MessageMainActivity_alarm_high_temperature,VfacFont.Icon.fon_message_car_high_temperature,new int[]{MessageType.highTemperature.ordinal()},MessageCategory.car),
    LOW_TEMP(R.string.MessageMainActivity_alarm_low_temperature,VfacFont.Icon.fon_message_car_low_temperature,new int[]{MessageType.lowTemperature.ordinal()},MessageCategory.car),

    TOWAWAY(R.string.MessageMainActivity_msg_drag, VfacFont.Icon.fon_message_car_drag,new int[]{MessageType.towaway.ordinal()},MessageCategory.car),
    SHARE(R.string.MessageMainActivity_msg_share, VfacFont.Icon.fon_message_car_share,new int[]{MessageType.share.ordinal()},MessageCategory.car),
    OVER_SPEED(R.string.MessageMainActivity_msg_speed, VfacFont.Icon.fon_message_car_speed,new int[]{MessageType.overspeed.ordinal()},MessageCategory.car),
    OIL_SHORT_AGE(R.string.MessageMainActivity_alarm_oilShortage,VfacFont.Icon.fon_message_car_lackOil,new int[]{MessageType.oilShortage.ordinal()},MessageCategory.car),
    /**
     * FIRE covers both fire and flameout under one start icon.
     */
    FIRE(R.string.MessageMainActivity_msg_fire, VfacFont.Icon.fon_message_car_start,new int[]{MessageType.fire.ordinal(),MessageType.flameout.ordinal()},MessageCategory.car),
    PLUG_IN_OUT(R.string.MessageMainActivity_msg_plug, VfacFont.Icon.fon_message_car_plug,new int[]{MessageType.plugin.ordinal(),MessageType.plugout.ordinal()},MessageCategory.car),
    /**
     * VEHICLE_REPORT folds three report types, car condition, driving action and oil consumption,
     * into one entry.
     */
    VEHICLE_REPORT(R.string.MessageMainActivity_msg_vehicle_report, VfacFont.Icon.fon_message_car_report,new int[]{MessageType.carConditionReport.ordinal(),MessageType.drivingActionReport.ordinal(),MessageType.oilConsumptionReport.ordinal()},MessageCategory.car),
    ECU_UPGRADE(R.string.MessageMainActivity_msg_ecuUpgrade, VfacFont.Icon.fon_message_car_setting,new int[]{MessageType.ecuUpgrade.ordinal()},MessageCategory.car),
    TERMINAL_UPGEADE(R.string.MessageMainActivity_msg_terminalUpgrade, VfacFont.Icon.fon_message_car_terminalUpgrade,new int[]{MessageType.terminalUpgrade.ordinal()},MessageCategory.car),
    SOS(R.string.MessageMainActivity_msg_sos, VfacFont.Icon.fon_message_car_sos,new int[]{MessageType.sos.ordinal()},MessageCategory.car),

    /**
     * ONTIME sits between car entries but carries the service category, and its place in the list
     * still fixes the ordinal that the int valueOf matches on.
     */
    ONTIME(R.string.MessageMainActivity_msg_ontime, VfacFont.Icon.fon_message_service_inspection,new int[]{MessageType.ontime.ordinal()},MessageCategory.service),

    /**
     * From here through DOOR_OPEN_CLOSE_ALARM each entry pairs two opposite MessageType values
     * under the car category, for example powerOffAlarm with powerOnAlarm.
     */
    POWER_OFF_ON_ALARM(R.string.MessageMainActivity_msg_powerOffOnAlarm,VfacFont.Icon.fon_message_car_electricity,new int[]{MessageType.powerOffAlarm.ordinal(),MessageType.powerOnAlarm.ordinal()},MessageCategory.car),
    OIL_LACK_FUEL_ALARM(R.string.MessageMainActivity_msg_oilLackFuelAlarm,VfacFont.Icon.fon_message_car_oil,new int[]{MessageType.fuelOff.ordinal(),MessageType.fuelFeeding.ordinal()},MessageCategory.car),
    WINDOW_OPEN_CLOSE_ALARM(R.string.MessageMainActivity_msg_windowOpenCloseAlarm,VfacFont.Icon.fon_message_car_window,new int[]{MessageType.windowOpen.ordinal(),MessageType.windowClosed.ordinal()},MessageCategory.car),
    SUNROOF_OPEN_CLOSE_ALARM(R.string.MessageMainActivity_msg_sunroofOpenCloseAlarm,VfacFont.Icon.fon_message_car_skyWindow,new int[]{MessageType.sunroofOpen.ordinal(),MessageType.sunroofClosed.ordinal()},MessageCategory.car),
    DOOR_LOCK_OPEN_CLOSE_ALARM(R.string.MessageMainActivity_msg_doorlockOpenCloseAlarm,VfacFont.Icon.fon_message_car_doorLock,new int[]{MessageType.doorUnlocked.ordinal(),MessageType.doorLocked.ordinal()},MessageCategory.car),
    TRUNK_OPEN_CLOSE_ALARM(R.string.MessageMainActivity_msg_trunkOpenCloseAlarm,VfacFont.Icon.fon_message_car_trunk,new int[]{MessageType.trunkOpen.ordinal(),MessageType.trunkClosed.ordinal()},MessageCategory.car),
    DOOR_OPEN_CLOSE_ALARM(R.string.MessageMainActivity_msg_doorOpenCloseAlarm,VfacFont.Icon.fon_message_car_doorOpen,new int[]{MessageType.doorOpen.ordinal(),MessageType.doorClosed.ordinal()},MessageCategory.car),

    /**
     * Service entries run from here through SIM, and each maps exactly one MessageType.
     */
    INSURANCE(R.string.MessageMainActivity_msg_insurance, VfacFont.Icon.fon_message_service_insurance,new int[]{MessageType.insurance.ordinal()},MessageCategory.service),
    MAINTAIN(R.string.MessageMainActivity_msg_maintain, VfacFont.Icon.fon_message_service_maintenance,new int[]{MessageType.maintain.ordinal()},MessageCategory.service),
    APPOINTMENT(R.string.MessageMainActivity_msg_appointment, VfacFont.Icon.fon_message_service_appointment,new int[]{MessageType.appointment.ordinal()},MessageCategory.service),
    LOGISTICS(R.string.MessageMainActivity_msg_logistics, VfacFont.Icon.fon_message_service_logistics,new int[]{MessageType.logistics.ordinal()},MessageCategory.service),
    REFUND(R.string.MessageMainActivity_msg_refund, VfacFont.Icon.fon_message_service_refund,new int[]{MessageType.refund.ordinal()},MessageCategory.service),
    ORDER(R.string.MessageMainActivity_msg_order, VfacFont.Icon.fon_message_service_order,new int[]{MessageType.order.ordinal()},MessageCategory.service),
    MARKETING_INFO(R.string.MessageMainActivity_msg_marketing_info, VfacFont.Icon.fon_message_service_activity,new int[]{MessageType.activity.ordinal()},MessageCategory.service),
    COUPON(R.string.MessageMainActivity_msg_coupon, VfacFont.Icon.fon_message_service_coupon,new int[]{MessageType.coupon.ordinal()},MessageCategory.service),
    RECUSE(R.string.MessageMainActivity_msg_rescue, VfacFont.Icon.fon_message_service_rescue,new int[]{MessageType.rescue.ordinal()},MessageCategory.service),
    RISK(R.string.MessageMainActivity_msg_risk, VfacFont.Icon.fon_message_service_insurance_call,new int[]{MessageType.risk.ordinal()},MessageCategory.service),
    SIM(R.string.MessageMainActivity_msg_sim, VfacFont.Icon.fon_message_service_sim,new int[]{MessageType.sim.ordinal()},MessageCategory.service),

    /**
     * TEAM and CLUB_NEWS each fold three MessageType values into the community category.
     */
    TEAM(R.string.MessageMainActivity_msg_team, VfacFont.Icon.fon_message_community_fleet,new int[]{MessageType.becomeDriver.ordinal(),MessageType.cancelDriver.ordinal(),MessageType.expenseAuditFailed.ordinal()},MessageCategory.community),
    CLUB_NEWS(R.string.MessageMainActivity_msg_club_news, VfacFont.Icon.fon_message_community_carGorup,new int[]{MessageType.fleetInvite.ordinal(),MessageType.fleetDissolve.ordinal(),MessageType.fleetActivity.ordinal()},MessageCategory.community),

    /**
     * The last three entries use the system category and map one MessageType each.
     */
    BEAN_CHANGED(R.string.MessageMainActivity_msg_bean_changed, VfacFont.Icon.fon_message_system_beanChanged,new int[]{MessageType.beanChanged.ordinal()},MessageCategory.system),
    POINT_INCREASED(R.string.MessageMainActivity_msg_point_increase, VfacFont.Icon.fon_message_system_pointIncrease,new int[]{MessageType.pointIncrease.ordinal()},MessageCategory.system), // 积分
    BLANCE_CHANGED(R.string.MessageMainActivity_msg_balance_changed, VfacFont.Icon.fon_message_system_balanceChanged,new int[]{MessageType.balanceChanged.ordinal()},MessageCategory.system); //u值


    /**
     * Resource id from R.string, which the caller resolves to text.
     */
    int strRes;
    /**
     * Glyph taken from the VfacFont icon font.
     */
    VfacFont.Icon iconRes;

    /**
     * Holds ordinals of MessageType values, so the stored numbers follow MessageType's declaration
     * order, and reordering that enum changes what every entry covers.
     */
    int[] type;
    /**
     * This is MessageData.MessageCategory, because the single-type import takes precedence over
     * the MessageCategory enum declared in this package.
     */
    MessageCategory category;

    /**
     * Stores the arguments as given, and the type array is kept by reference rather than copied.
     */
    MESSAGE_DISPLAY_ENUM(int strRes, VfacFont.Icon iconRes, int[] type, MessageCategory category) {
        this.strRes = strRes;
        this.iconRes = iconRes;
        this.type = type;
        this.category = category;
    }

    public MessageCategory getCategory() {
        return category;
    }

    public void setCategory(MessageCategory category) {
        this.category = category;
    }

    /**
     * Returns the stored array itself, so writing into it changes this entry for every caller.
     */
    public int[] getType() {
        return type;
    }

    /**
     * Replaces the covered types on the shared constant, and every later lookup sees the new
     * array.
     */
    public void setType(int[] type) {
        this.type = type;
    }

    public int getStrRes() {
        return strRes;
    }

    public void setStrRes(int strRes) {
        this.strRes = strRes;
    }

    public VfacFont.Icon getIconRes() {
        return iconRes;
    }

    public void setIconRes(VfacFont.Icon iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Adds an int lookup beside the built-in valueOf(String) and matches on this enum's own
     * ordinal, not on the MessageType values held in type. For example, valueOf(0) returns TROUBLE
     * and valueOf(2) returns FENCE, while a negative number or one past the last constant returns
     * null, so callers must check the result.
     */
    public static MESSAGE_DISPLAY_ENUM valueOf(int messageType) {
        // Linear scan over values(), which builds a fresh array on each call.
        for (MESSAGE_DISPLAY_ENUM e : MESSAGE_DISPLAY_ENUM.values()) {
            if (messageType == e.ordinal())
                return e;
        }
        return null;
    }
}
