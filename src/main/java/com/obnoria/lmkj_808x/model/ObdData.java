/*
 * Collects OBD readings in a map keyed by the integer IDs from ObdDataDefine. Each value is
 * wrapped in a PrimitiveData tagged with a type name: "int", "string", "float" or "double". Each
 * typed setter builds that wrapper and stores it through setObdValue, so a later call with the
 * same ID replaces the earlier reading. getObdValues returns the map itself rather than a copy, so
 * changes made through it show up in this object. getObdValue returns null for an ID that was
 * never set.
 */
package com.obnoria.lmkj_808x.model;

import java.util.HashMap;
import java.util.Map;

public class ObdData extends BaseData {
    /**
     * HashMap, so iteration order is unspecified, and each ID holds only its latest reading.
     */
    private Map<Integer, PrimitiveData> obdvalue = new HashMap<>();

    public Map<Integer, PrimitiveData> getObdValues() {
        return this.obdvalue;
    }

    /**
     * put overwrites any earlier entry for this ID; a null value is stored as is, because HashMap
     * allows null values.
     */
    public void setObdValue(int define, PrimitiveData value) {
        this.obdvalue.put(define, value);
    }

    public PrimitiveData getObdValue(int define) {
        return this.obdvalue.get(define);
    }

    /***1. 故障码数量 DTC_NUMBER		Int*/
    public void set_DTC_NUMBER(int value){
        // The tag text "int" is the same as the name of ObdDataDefine.ValueType.INT; the other
        // setters use the names of STRING, FLOAT and DOUBLE in the same way.
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.DTC_NUMBER, data);
    }
    /***2. 冻结帧 FREEZE_FRAME_STORAGE_DTC	String*/
    public void set_FREEZE_FRAME_STORAGE_DTC(String value){
        // The frozen frame is kept as text under key 2.
        PrimitiveData data = new PrimitiveData("string", value);
        this.setObdValue(ObdDataDefine.FREEZE_FRAME_STORAGE_DTC, data);
    }

    /***12. 转速 ENGINE_RPM	Int*/
    public void set_ENGINE_RPM(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.ENGINE_RPM, data);
    }
    /***13. 车速 SPEED	Int*/
    public void set_SPEED(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.SPEED, data);
    }
    /***31. 启用以来合计运行时间*/
    public void set_ENGINE_RUNTIME(String value){
        // The runtime is stored as a string under key 0x1f (31), not as a number.
        PrimitiveData data = new PrimitiveData("string", value);
        this.setObdValue(ObdDataDefine.ENGINE_RUNTIME, data);
    }
    /***51. 大气压力 BAROMETRIC_PRESSURE	Int*/
    public void set_BAROMETRIC_PRESSURE(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.BAROMETRIC_PRESSURE, data);
    }
    /***4. 计算负荷值LOAD_PCT	Real0%～100%*/
    public void set_ENGINE_LOAD(float value){
        // The value is tagged "float" and stored under key 4; no 0–100 range check is applied.
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.ENGINE_LOAD, data);
    }
    /***70. 大气温度 AMBIENT_AIR_TEMP	Real*/
    public void set_AMBIENT_AIR_TEMP(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.AMBIENT_AIR_TEMP, data);
    }
    /***90. 加速器踏板相对位置 ACCELERATOR_PEDAL_POS	Real0%～100%*/
    public void set_ACCELERATOR_PEDAL_POS(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.ACCELERATOR_PEDAL_POS, data);
    }
    /***94. 发动机燃油消耗率 FUEL_CONSUMPTION_RATE	Real L/h*/
    public void set_FUEL_CONSUMPTION_RATE(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.FUEL_CONSUMPTION_RATE, data);
    }
    /***33. 故障指示器（CHECK ENGINE NG）激活后行程里程 DISTANCE_TRAVELED_MIL_ON	Uint*/
    public void set_DISTANCE_TRAVELED_MIL_ON(int value){
        // The value is kept as a Java int, so the stored range is that of a signed 32-bit value
        // even though the reading is described as unsigned.
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.DISTANCE_TRAVELED_MIL_ON, data);
    }
    /*49. 故障代码清除后行程里程 DISTANCE_TRAVELED_AFTER_CODES_CLEARED	Uint*/
    public void set_DISTANCE_TRAVELED_AFTER_CODES_CLEARED(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.DISTANCE_TRAVELED_AFTER_CODES_CLEARED, data);
    }
    /***77. MIL点亮行驶时间 TIME_TRAVELED_MIL_ON	Uint*/
    public void set_TIME_TRAVELED_MIL_ON(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.TIME_TRAVELED_MIL_ON, data);
    }
    /***78. TC灭灯后行驶时间 TIME_SINCE_TC_CLEARED	Uint*/
    public void set_TIME_SINCE_TC_CLEARED(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.TIME_SINCE_TC_CLEARED, data);
    }
    /***14. 点火提前角TIMING_ADVANCE	Real°*/
    public void set_TIMING_ADVANCE(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.TIMING_ADVANCE, data);
    }
    /***66. 电控单元电压CONTROL_MODULE_VOLTAGE	Real V*/
    public void set_CONTROL_MODULE_VOLTAGE(double value){
        // The value is tagged "double", unlike most real-valued readings here, which use "float";
        // readers must expect the matching type for key 66.
        PrimitiveData data = new PrimitiveData("double", value);
        this.setObdValue(ObdDataDefine.CONTROL_MODULE_VOLTAGE, data);
    }
    /***91. 混合动力电池可用功率HYBRID_BATTERY_PACK_REMAINING_LIFE	Real0%～100%*/
    public void set_HYBRID_BATTERY_PACK_REMAINING_LIFE(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.HYBRID_BATTERY_PACK_REMAINING_LIFE, data);
    }
    /***92. 2：发动机油温ENGINE_OIL_TEMP	Real°C*/
    public void set_ENGINE_OIL_TEMP(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.ENGINE_OIL_TEMP, data);
    }
    /***5. 冷却液温度 ENGINE_COOLANT_TEMP	Real °C*/
    public void set_ENGINE_COOLANT_TEMP(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.ENGINE_COOLANT_TEMP, data);
    }
    /***11. 进气歧管绝对压力INTAKE_MANIFOLD_PRESSURE	Int kPa*/
    public void set_INTAKE_MANIFOLD_PRESSURE(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.INTAKE_MANIFOLD_PRESSURE, data);
    }
    /***15. 进气温度AIR_INTAKE_TEMP	Real °C*/
    public void set_AIR_INTAKE_TEMP(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.AIR_INTAKE_TEMP, data);
    }
    /***16. 空气流量传感器进气量MAF	Real kg/h*/
    public void set_MAF(double value){
        // MAF is also stored as a double, under key 16.
        PrimitiveData data = new PrimitiveData("double", value);
        this.setObdValue(ObdDataDefine.MAF, data);
    }
    /***17. 节气门相对位置THROTTLE_POS	Real 0%～100%*/
    public void set_THROTTLE_POS(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.THROTTLE_POS, data);
    }

    /***10. 燃油压力*/
    public void set_FUEL_PRESSURE(int value){
        // The fuel pressure and both rail pressures (keys 10, 34, 35) are stored as ints, not
        // floats.
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.FUEL_PRESSURE, data);
    }
    /*34. 燃轨压力（相对进气歧管压力）*/
    public void set_FUEL_RAIL_PRESSURE_RELATIVE(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.FUEL_RAIL_PRESSURE_RELATIVE, data);
    }
    /*35. 燃轨压力（相对大气压力）*/
    public void set_FUEL_RAIL_PRESSURE(int value){
        PrimitiveData data = new PrimitiveData("int", value);
        this.setObdValue(ObdDataDefine.FUEL_RAIL_PRESSURE, data);
    }
    /*82. 酒精燃料百分比*/
    public void set_ALCOHOL_FUEL_PERCENTAGE(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.ALCOHOL_FUEL_PERCENTAGE, data);
    }
    /*47. 燃油液位*/
    public void set_FUEL_LEVEL(float value){
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.FUEL_LEVEL, data);
    }
    /*45. 废气再循环错误*/
    public void set_EGR_ERROR(float value){
        // The value is stored as a float under key 45.
        PrimitiveData data = new PrimitiveData("float", value);
        this.setObdValue(ObdDataDefine.EGR_ERROR, data);
    }




}
