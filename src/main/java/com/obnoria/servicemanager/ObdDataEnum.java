/*
 * Ties each supported OBD reading to three values: a command name string from
 * AvailableCommandNames, a numeric id, and the ValueType in which its value is expected. The
 * constructor stores these values and package-level getters expose them. getObdDataEnumByName is
 * the only public lookup, and it goes from a command name back to the constant. Lookup works by
 * name because ids repeat, so a caller that starts from a command name can find the constant and
 * then read its id and value type.
 */
package com.obnoria.servicemanager;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

import com.obnoria.lmkj_808x.model.ObdDataDefine.ValueType;

public enum ObdDataEnum {

    OBDDATA_DTC_NUMBER                    (AvailableCommandNames.DTC_NUMBER.getValue(), 1, ValueType.INT),                                         // 故障码数量
    OBDDATA_FREEZE_FRAME_STORAGE_DTC      (AvailableCommandNames.FREEZE_FRAME_STORAGE_DTC.getValue(), 2, ValueType.STRING),                         // 故障码详细情况

    OBDDATA_ENGINE_RPM                    (AvailableCommandNames.ENGINE_RPM.getValue(), 12, ValueType.INT),                                       // 发动机转速
    OBDDATA_SPEED                         (AvailableCommandNames.SPEED.getValue(), 13, ValueType.INT),                                           // 车速
    OBDDATA_ENGINE_RUNTIME                (AvailableCommandNames.ENGINE_RUNTIME.getValue(), 31, ValueType.STRING),                           // 发动机运行时间
    OBDDATA_BAROMETRIC_PRESSURE           (AvailableCommandNames.BAROMETRIC_PRESSURE.getValue(), 51, ValueType.INT),                           // 大气压力
    OBDDATA_ENGINE_LOAD                   (AvailableCommandNames.ENGINE_LOAD.getValue(), 4, ValueType.FLOAT),                                 // 发动机负载
    OBDDATA_AMBIENT_AIR_TEMP              (AvailableCommandNames.AMBIENT_AIR_TEMP.getValue(), 70, ValueType.FLOAT),                            // 环境温度
    OBDDATA_ACCELERATOR_PEDAL_POS         (AvailableCommandNames.ACCELERATOR_PEDAL_POS.getValue(), 90, ValueType.FLOAT),                     // 加速踏板位置
    OBDDATA_FUEL_CONSUMPTION_RATE         (AvailableCommandNames.FUEL_CONSUMPTION_RATE.getValue(), 94, ValueType.FLOAT),                     // 瞬时油耗

    OBDDATA_DISTANCE_TRAVELED_MIL_ON      (AvailableCommandNames.DISTANCE_TRAVELED_MIL_ON.getValue(), 33, ValueType.INT),                  // MIL点亮时行驶的距离
    OBDDATA_DISTANCE_TRAVELED_AFTER_CODES_CLEARED    (                                                                                                 //清除诊断故障码后行驶距离
            AvailableCommandNames.DISTANCE_TRAVELED_AFTER_CODES_CLEARED.getValue(), 49, ValueType.INT),
    OBDDATA_TIME_TRAVELED_MIL_ON          (                                                                                                            // MIL点亮时行驶的时间
            AvailableCommandNames.TIME_TRAVELED_MIL_ON.getValue(), 77, ValueType.INT),
    OBDDATA_TIME_SINCE_TC_CLEARED         (                                                                                                                // 清除诊断故障码之后行驶的时间
            AvailableCommandNames.TIME_SINCE_TC_CLEARED.getValue(), 78, ValueType.INT),

    OBDDATA_TIMING_ADVANCE                (AvailableCommandNames.TIMING_ADVANCE.getValue(), 14, ValueType.FLOAT),                          // 点火提前角
    OBDDATA_CONTROL_MODULE_VOLTAGE        (AvailableCommandNames.CONTROL_MODULE_VOLTAGE.getValue(), 66, ValueType.DOUBLE),                    // 控制模块电压


    OBDDATA_HYBRID_BATTERY_PACK_REMAINING_LIFE(AvailableCommandNames.HYBRID_BATTERY_PACK_REMAINING_LIFE.getValue(), 91, ValueType.FLOAT),  // 混合动力电池组的剩余寿命百分率
    OBDDATA_ENGINE_OIL_TEMP               (AvailableCommandNames.ENGINE_OIL_TEMP.getValue(), 92, ValueType.FLOAT),                             // 发动机机油温度

    OBDDATA_ENGINE_COOLANT_TEMP           (AvailableCommandNames.ENGINE_COOLANT_TEMP.getValue(), 5, ValueType.FLOAT),                       // 发动机冷却液温度
    OBDDATA_INTAKE_MANIFOLD_PRESSURE      (AvailableCommandNames.INTAKE_MANIFOLD_PRESSURE.getValue(), 11, ValueType.INT),                  // 进气歧管压力
    OBDDATA_AIR_INTAKE_TEMP               (AvailableCommandNames.AIR_INTAKE_TEMP.getValue(), 15, ValueType.FLOAT),                             // 近气温度
    OBDDATA_MAF                           (AvailableCommandNames.MAF.getValue(), 16, ValueType.DOUBLE),                                                // 空气流量
    OBDDATA_THROTTLE_POS                  (AvailableCommandNames.THROTTLE_POS.getValue(), 17, ValueType.FLOAT),                            // 节气门位置


    OBDDATA_FUEL_PRESSURE                 (AvailableCommandNames.FUEL_PRESSURE.getValue(), 10, ValueType.INT),                    //汽油油管压力
    OBDDATA_FUEL_RAIL_PRESSURE_RELATIVE   (AvailableCommandNames.FUEL_RAIL_PRESSURE_RELATIVE.getValue(), 35, ValueType.INT),//相对压力
    OBDDATA_FUEL_RAIL_PRESSURE            (AvailableCommandNames.FUEL_RAIL_PRESSURE.getValue(), 35, ValueType.INT),             //柴油油管压力
    OBDDATA_ALCOHOL_FUEL_PERCENTAGE       (AvailableCommandNames.ALCOHOL_FUEL_PERCENTAGE.getValue(), 82, ValueType.FLOAT),
    OBDDATA_FUEL_LEVEL                    (AvailableCommandNames.FUEL_LEVEL.getValue(), 47, ValueType.FLOAT),

    OBDDATA_EGR_ERROR                     (AvailableCommandNames.EGR_ERROR.getValue(), 45, ValueType.FLOAT);

    /**
     * The command name taken from AvailableCommandNames; getObdDataEnumByName matches on this
     * value.
     */
    String name;
    /**
     * ids are not unique (35 appears twice), so id cannot serve as a reverse lookup
     * key.
     */
    int id;
    /**
     * How the reading's value is typed; the constants here use INT, FLOAT, DOUBLE and STRING.
     */
    ValueType type;

    /**
     * Stores the command name, id and value type exactly as given in each constant's declaration.
     */
    ObdDataEnum(String name, int id, ValueType type)
    {
        this.name = name;
        this.id = id;
        this.type = type;
    }

    ValueType getType()
    {
        return type;
    }

    /**
     * Returns the name of the ValueType constant, for example "FLOAT" for OBDDATA_ENGINE_LOAD or
     * "STRING" for OBDDATA_ENGINE_RUNTIME.
     */
    String getTypeString()
    {
        return type.name();
    }

    String getName()
    {
        return name;
    }

    int getId()
    {
        return id;
    }

    /**
     * Scans the constants in declaration order and returns the first whose command name equals
     * name exactly, with case significant. A null name or no match returns null. If two constants
     * carried the same command name, only the earlier one could be found.
     */
    public static ObdDataEnum getObdDataEnumByName(String name)
    {
        if(name != null)
        {
            ObdDataEnum[] enumList = ObdDataEnum.values();

            for(ObdDataEnum ode : enumList)
            {
                if(ode.getName().equals(name))
                {
                    return ode;
                }
            }
        }

        return null;
    }
}
