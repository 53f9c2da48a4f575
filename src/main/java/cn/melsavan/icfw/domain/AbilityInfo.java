package cn.melsavan.icfw.domain;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * Realm model stored by Realm and also Serializable. The fields default to "" rather than null, so
 * the getters return null only after a setter is passed null.
 */
@RealmClass
public class AbilityInfo implements Serializable,RealmModel {
    /**
     * The ability string is the primary key, so each ability is stored at most once. Two objects
     * with the same ability refer to the same stored row.
     */
    @PrimaryKey
    private String ability = "";    //功能名称
    private long id;
    private String name = "";
    private String abilityCategory = "";    //功能分类名称

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    private String controlType = "";

    public String getAbilityCategory() {
        return abilityCategory;
    }

    public void setAbilityCategory(String abilityCategory) {
        this.abilityCategory = abilityCategory;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbility() {
        return ability;
    }

    /**
     * Realm does not allow a primary key to change once the object is managed, so call this only
     * before the object is stored.
     */
    public void setAbility(String ability) {
        this.ability = ability;
    }

    /**
     * Renaming a constant changes what name() and valueOf() use. Reordering constants changes
     * ordinal().
     */
    public enum Ability
    {
        car_nianjian,   //年检
        car_baoyang,   //保养
        fault_diagnosis,   //故障诊断
        engine_control_system,   //发动机电控系统
        electrical_system,   //电启系统
        cooling_system,   //冷却系统
        runhua_system,   //润滑系统
        driving_achievement,   //驾驶成就
        car_baoxian,   //保险
        jinqi_system,   //进气系统
        paiqi_system,   //排气系统
        ranyou_system,   //燃油系统
        dianhuo_system,   //电火系统
        qidong_system,   //起动系统
        licheng,   //里程
        oil_consumption,   //油耗
        driving_behavior,   //驾驶行为
        car_tijian,   //车检
        data_stream,   //数据流
        ecu_upgrade,   //ECU升级
        terminal_upgrade,   //终端升级
        terminal_fault_warning,//终端故障预警
        configuration,  //配置信息
        car_info,   //车辆信息
        electrical_fence,   //电子围栏
        message,   //消息
        warning_info,   //报警信息
        driving_time,   //行驶时间
        driving_data,   //行驶数据
        car_track,   //车辆轨迹
        locator,   //定位
        car_meter,   //里程碑
        car_record,  //行驶记录
        car_control,   //车控
        sos,    //SOS
        car_listener,   //车侦听
        powerOff,  //断电
        cutOil,      //断油
        start,  //启动
        monitor,  // 侦听
        car_window, //车窗
        skylight, //天窗
        car_door,   //车门
        trunk,  //后备箱
        numberscan,  //数字扫描
        welcomedisplay,  //开机画面
        voicebroadcast,   //语音广播
        gatecontrol,      //闸机控制
        carLockControl,  //车锁
        carFindControl,  //寻车
        carDefenceControl, //布撤防
        carAirConditionControl,  //空调
        enginCoverControl,  //前机舱盖控制
        handBrakeControl,    //车辆手刹
    }
}
