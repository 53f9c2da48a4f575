/*
 * Maps car-control function type codes, given as strings such as "11", to display names and icons
 * for the normal and selected states of a control button. The constructor fills the table, and the
 * four getters look up a code and return the matching field. An unknown code returns "" from the
 * name getters and null from the icon getters. getInstance hands out one shared instance, created
 * on the first call.
 */
package cn.melsavan.icfw.car_module.utils;

import iconfont.VfacFont.Icon;

import java.util.HashMap;
import java.util.Map;

public final class CarControlUtil {
    public static String TAG = "CarControlUtil";
    private static CarControlUtil INSTANCE;
    /**
     * Filled only in the constructor; the getters only read it afterwards.
     */
    Map<String, ControlFunctionItemRes> items = new HashMap<>();


    public static CarControlUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarControlUtil();
        }
        return INSTANCE;
    }

    public CarControlUtil() {
        // Each entry lists the normal name, the selected name, then the icons in the same order;
        // for example, code "11" gives "开锁" normally and "上锁" when selected.
        items.put("2", new ControlFunctionItemRes("断油", "供油", Icon.fon_control_oil_on, Icon.fon_control_oil_off));
        items.put("0", new ControlFunctionItemRes("启动", "熄火", Icon.fon_control_fire, Icon.fon_control_unFire));
        items.put("8", new ControlFunctionItemRes("开天窗", "关天窗", Icon.fon_control_skylight, Icon.fon_control_skylight));
        items.put("9", new ControlFunctionItemRes("开车窗", "关车窗", Icon.fon_control_window, Icon.fon_control_window));
        items.put("11", new ControlFunctionItemRes("开锁", "上锁", Icon.fon_control_unLock, Icon.fon_control_lock));
        items.put("10", new ControlFunctionItemRes("开后备箱", "关后备箱", Icon.fon_control_trunk_off, Icon.fon_control_trunk_on));
        items.put("13", new ControlFunctionItemRes("开空调", "关空调", Icon.fon_control_airCondition_on, Icon.fon_control_airCondition_off));
        // For codes 96 to 99 both names and both icons are the same, so the button looks the same
        // in either state.
        items.put("99", new ControlFunctionItemRes("预约", "预约", Icon.fon_control_appointment, Icon.fon_control_appointment));
        items.put("98", new ControlFunctionItemRes("数据流", "数据流", Icon.fon_control_data_flow, Icon.fon_control_data_flow));
        items.put("97", new ControlFunctionItemRes("体检", "体检", Icon.fon_control_test, Icon.fon_control_test));
        items.put("96", new ControlFunctionItemRes("设置", "设置", Icon.fon_control_setting, Icon.fon_control_setting));

    }

    /**
     * 功能项对应的名称和图标资源
     */
    class ControlFunctionItemRes {

        public String functionNameNormal;
        public String functionNameSelected;
        public Icon functionIconNormal;
        public Icon functionIconSelected;

        ControlFunctionItemRes(String functionNameNormal, String functionNameSelected, Icon functionIconNormal, Icon functionIconSelected) {
            this.functionNameNormal = functionNameNormal;
            this.functionNameSelected = functionNameSelected;
            this.functionIconNormal = functionIconNormal;
            this.functionIconSelected = functionIconSelected;
        }

    }

    /**
     * 车控终端类型
     */
    public enum TerminalType {
        LxBox
    }

    /**
     * 圆形车控按钮响应类型
     */
    public enum CircleControlType {

    }

    public String getFunctionNameNormal(String functionType) {
        ControlFunctionItemRes res = items.get(functionType);
        // An unknown code such as "5" yields an empty string, while the icon getters return null
        // for the same case.
        return res != null ? res.functionNameNormal : "";
    }

    public String getFunctionNameSelected(String functionType) {
        ControlFunctionItemRes res = items.get(functionType);
        return res != null ? res.functionNameSelected : "";
    }


    public Icon getFunctionResNormal(String functionResType) {
        ControlFunctionItemRes res = items.get(functionResType);
        return res != null ? res.functionIconNormal : null;
    }

    public Icon getFunctionResSelected(String functionResType) {
        ControlFunctionItemRes res = items.get(functionResType);
        return res != null ? res.functionIconSelected : null;
    }


}
