/*
 * Maps command-type strings to the label and icon pairs of the car control functions, each pair
 * holding a normal and a selected state. The constructor fills the items map once, and getInstance
 * lazily returns one shared instance. Each of the four getters looks up its key and returns one
 * field of the matching entry. Unknown keys give an empty string for names and null for icons, so
 * callers can pass any command type and must handle those defaults.
 */
package cn.melsavan.icfw.car.carControl;

import iconfont.VfacFont;

import java.util.HashMap;
import java.util.Map;

final public class CarControlUtil
{
    public static String TAG = CarControlUtil.class.getSimpleName();

    private static CarControlUtil INSTANCE = null;

    public enum TerminalType
    {
        LxBox
    }

    public enum CircleControlType
    {
        ;
    }


    /**
     * Inner, non-static class, so each instance is tied to the CarControlUtil that created it; it
     * holds the label and icon for both states of one function.
     */
    class ControlFunctionItemRes
    {
        public String functionNameNormal;
        public String functionNameSelected;
        public VfacFont.Icon functionIconNormal;
        public VfacFont.Icon functionIconSelected;

        ControlFunctionItemRes(String functionNameNormal
                , String functionNameSelected
                , VfacFont.Icon functionIconNormal
                , VfacFont.Icon functionIconSelected
        )
        {
            this.functionNameNormal = functionNameNormal;
            this.functionNameSelected = functionNameSelected;
            this.functionIconNormal = functionIconNormal;
            this.functionIconSelected = functionIconSelected;
        }
    }

    //基本控车列表
    Map<String, ControlFunctionItemRes> items = new HashMap<>();


    /**
     * Creates the shared instance on the first call and returns it afterwards; because the
     * constructor is public, other instances can still be made, each with its own map.
     */
    public static CarControlUtil getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new CarControlUtil();
        }
        return INSTANCE;
    }

    /**
     * Keys are strings, so lookups must pass the same text, for example "10" rather than the
     * number 10; the last four entries use the same label and icon for both states.
     */
    public CarControlUtil()
    {
        items.put("2", new ControlFunctionItemRes("断油", "供油"
                , VfacFont.Icon.fon_control_oil_on, VfacFont.Icon.fon_control_oil_off));
        items.put("0", new ControlFunctionItemRes("启动", "熄火", VfacFont.Icon.fon_control_fire, VfacFont.Icon.fon_control_unFire));
        items.put("8", new ControlFunctionItemRes("开天窗", "关天窗", VfacFont.Icon.fon_control_skylight, VfacFont.Icon.fon_control_skylight));
        items.put("9", new ControlFunctionItemRes("开车窗", "关车窗", VfacFont.Icon.fon_control_window, VfacFont.Icon.fon_control_window));
        items.put("11", new ControlFunctionItemRes("开锁", "上锁", VfacFont.Icon.fon_control_unLock, VfacFont.Icon.fon_control_lock));
        items.put("10", new ControlFunctionItemRes("开后备箱", "关后备箱", VfacFont.Icon.fon_control_trunk_off, VfacFont.Icon.fon_control_trunk_on));
        items.put("13", new ControlFunctionItemRes("开空调", "关空调", VfacFont.Icon.fon_control_airCondition_on, VfacFont.Icon.fon_control_airCondition_off));

        items.put("99", new ControlFunctionItemRes("预约", "预约", VfacFont.Icon.fon_control_appointment, VfacFont.Icon.fon_control_appointment));
        items.put("98", new ControlFunctionItemRes("数据流", "数据流", VfacFont.Icon.fon_control_data_flow, VfacFont.Icon.fon_control_data_flow));
        items.put("97", new ControlFunctionItemRes("体检", "体检", VfacFont.Icon.fon_control_test, VfacFont.Icon.fon_control_test));
        items.put("96", new ControlFunctionItemRes("设置", "设置", VfacFont.Icon.fon_control_setting, VfacFont.Icon.fon_control_setting));

    }

    /**
     * For example, "11" returns its normal label, while "1" has no entry and returns "".
     */
    public String getFunctionNameNormal(String commandType)
    {
        String functionNameNormal = "";

        ControlFunctionItemRes itemRes = items.get(commandType);
        if (itemRes != null)
        {
            functionNameNormal = itemRes.functionNameNormal;
        }

        return functionNameNormal;
    }

    public String getFunctionNameSelected(String commandType)
    {
        String functionNameSelected = "";

        ControlFunctionItemRes itemRes = items.get(commandType);
        if (itemRes != null)
        {
            functionNameSelected = itemRes.functionNameSelected;
        }

        return functionNameSelected;
    }

    /**
     * Returns null for keys with no entry, so callers must check the icon before using it.
     */
    public VfacFont.Icon getFunctionResNormal(String commandType)
    {
        VfacFont.Icon functionIconNormal = null;
        ControlFunctionItemRes itemRes = items.get(commandType);
        if (itemRes != null)
        {
            functionIconNormal = itemRes.functionIconNormal;
        }

        return functionIconNormal;
    }


    /**
     * For keys "8" and "9" this returns the same icon as getFunctionResNormal, because both states
     * were registered with one icon.
     */
    public VfacFont.Icon getFunctionResSelected(String commandType)
    {
        VfacFont.Icon functionIconSelected = null;

        ControlFunctionItemRes itemRes = items.get(commandType);
        if (itemRes != null)
        {
            functionIconSelected = itemRes.functionIconSelected;
        }

        return functionIconSelected;
    }
}
