package com.obnoria.lmkj_808x.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Ids of the OBD values kept in ObdData. Each id equals the number in its comment. 0x1f is 31 and
 * 0x33 is 51: they are written in hex but share one number range with the decimal ids.
 */
public class ObdDataDefine {


    /**
     * These names match the tag strings that ObdData passes to PrimitiveData as literals, so a
     * change on one side must also be made on the other.
     */
    public enum ValueType{
        STRING("string"),
        FLOAT("float"),
        DOUBLE("double"),
        INT("int");

        String name;
        ValueType(String name){
            this.name = name;
        }
        String getName(){
            return this.name;
        }
    }
    /*1. 故障码数量 DTC_NUMBER*/
    public static final int DTC_NUMBER = 1;   //dtc
    /*2. 冻结帧 FREEZE_FRAME_STORAGE_DTC	String*/
    public static final int FREEZE_FRAME_STORAGE_DTC = 2; //frsd

    /*12. 转速 ENGINE_RPM	Int*/
    public static final int ENGINE_RPM = 12; //rpm
    /*13. 车速 SPEED	Int*/
    public static final int SPEED = 13; //vss

    /***31. 启用以来合计运行时间*/
    public static final int ENGINE_RUNTIME = 0x1f; //er
    /*51. 大气压力 BAROMETRIC_PRESSURE	Int*/
    public static final int BAROMETRIC_PRESSURE = 0x33;  //bp

    /*4. 计算负荷值LOAD_PCT	Real0%～100%*/
    public static final int ENGINE_LOAD = 4;  //loadPct
    /*70. 大气温度 AMBIENT_AIR_TEMP*/
    public static final int AMBIENT_AIR_TEMP = 70; //aat
    /*90. 加速器踏板相对位置 ACCELERATOR_PEDAL_POS	Real0%～100%*/
    public static final int ACCELERATOR_PEDAL_POS = 90; //app
    /*94. 发动机燃油消耗率 FUEL_CONSUMPTION_RATE	Real L/h*/
    public static final int FUEL_CONSUMPTION_RATE = 94; //fcr
    /*33. 故障指示器（CHECK ENGINE NG）激活后行程里程 DISTANCE_TRAVELED_MIL_ON	Uint*/
    public static final int DISTANCE_TRAVELED_MIL_ON = 33; //dtmo
    /*49. 故障代码清除后行程里程 DISTANCE_TRAVELED_AFTER_CODES_CLEARED	Uint*/
    public static final int DISTANCE_TRAVELED_AFTER_CODES_CLEARED = 49; //dscc
    /*77. MIL点亮行驶时间 TIME_TRAVELED_MIL_ON	Uint*/
    public static final int TIME_TRAVELED_MIL_ON = 77; //trmo
    /*78. TC灭灯后行驶时间 TIME_SINCE_TC_CLEARED	Uint*/
    public static final int TIME_SINCE_TC_CLEARED = 78;   //tstcc
    /*14. 点火提前角TIMING_ADVANCE	Real°*/
    public static final int TIMING_ADVANCE = 14; //ta

    /*66. 电控单元电压CONTROL_MODULE_VOLTAGE	Real V*/
    public static final int CONTROL_MODULE_VOLTAGE = 66; //vpw
    /*91. 混合动力电池可用功率HYBRID_BATTERY_PACK_REMAINING_LIFE	Real0%～100%*/
    public static final int HYBRID_BATTERY_PACK_REMAINING_LIFE = 91; //hbprl
    /*92. 2：发动机油温ENGINE_OIL_TEMP	Real°C*/
    public static final int ENGINE_OIL_TEMP = 92; //eot
    /*5. 冷却液温度 ENGINE_COOLANT_TEMP	°C*/
    public static final int ENGINE_COOLANT_TEMP = 5; //ect
    /*11. 进气歧管绝对压力INTAKE_MANIFOLD_PRESSURE	Int kPa*/
    public static final int INTAKE_MANIFOLD_PRESSURE = 11; //map
    /*15. 进气温度AIR_INTAKE_TEMP	°C*/
    public static final int AIR_INTAKE_TEMP = 15; //iat
    /*16. 空气流量传感器进气量MAF	Real kg/h*/
    public static final int MAF = 16; //maf
    /*17. 节气门相对位置THROTTLE_POS	Real 0%～100%*/
    public static final int THROTTLE_POS = 17; //tp

    /*10. 燃油压力*/
    public static final int FUEL_PRESSURE = 10; //fp
    /*34. 燃轨压力（相对进气歧管压力）*/
    public static final int FUEL_RAIL_PRESSURE_RELATIVE = 34; //frpr
    /*35. 燃轨压力（相对大气压力）*/
    public static final int FUEL_RAIL_PRESSURE = 35;  //frp
    /*82. 酒精燃料百分比*/
    public static final int ALCOHOL_FUEL_PERCENTAGE = 82;  //afp
    /*47. 燃油液位*/
    public static final int FUEL_LEVEL = 47;  //fl
    /*45. 废气再循环错误*/
    public static final int EGR_ERROR = 45; //egre


    /**
     * Short key for each id, as in the trailing comment of each constant. All 29 ids are distinct.
     * A repeated id would silently replace the earlier put. The map is built with an anonymous
     * HashMap subclass.
     */
    private static Map<Integer, String> obdstring = new HashMap<Integer, String>(){{
        put(DTC_NUMBER,"dtc");
        put(FREEZE_FRAME_STORAGE_DTC,"frsd");
        put(ENGINE_RPM,"rpm");
        put(SPEED,"vss");
        put(ENGINE_RUNTIME,"er");
        put(BAROMETRIC_PRESSURE,"bp");
        put(ENGINE_LOAD,"loadPct");
        put(AMBIENT_AIR_TEMP,"aat");
        put(ACCELERATOR_PEDAL_POS,"app");
        put(FUEL_CONSUMPTION_RATE,"fcr");
        put(DISTANCE_TRAVELED_MIL_ON,"dtmo");
        put(DISTANCE_TRAVELED_AFTER_CODES_CLEARED,"dscc");
        put(TIME_TRAVELED_MIL_ON,"trmo");
        put(TIME_SINCE_TC_CLEARED,"tstcc");
        put(TIMING_ADVANCE,"ta");
        put(CONTROL_MODULE_VOLTAGE,"vpw");
        put(HYBRID_BATTERY_PACK_REMAINING_LIFE,"hbprl");
        put(ENGINE_OIL_TEMP,"eot");
        put(ENGINE_COOLANT_TEMP,"ect");
        put(INTAKE_MANIFOLD_PRESSURE,"map");
        put(AIR_INTAKE_TEMP,"iat");
        put(MAF,"maf");
        put(THROTTLE_POS,"tp");
        put(FUEL_PRESSURE,"fp");
        put(FUEL_RAIL_PRESSURE_RELATIVE,"frpr");
        put(FUEL_RAIL_PRESSURE,"frp");
        put(ALCOHOL_FUEL_PERCENTAGE,"afp");
        put(FUEL_LEVEL,"fl");
        put(EGR_ERROR,"egre");
    }};
}
