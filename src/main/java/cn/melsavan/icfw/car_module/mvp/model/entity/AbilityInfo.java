/*
 * Realm-persisted, serializable record of one ability, made up of a name, a control type and a
 * category. Each record is keyed by its ability string rather than by its numeric id.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class AbilityInfo implements Serializable,RealmModel {

    /**
     * An ordinary column with no part in the record's identity. It defaults to 0 unless set.
     */
    private long id;
    private String name;
    /**
     * As the primary key, the ability string must be unique among stored AbilityInfo rows.
     */
    @PrimaryKey
    private String ability;
    private String controlType;
    private String abilityCategory;

    /**
     * Realm requires this public no-argument constructor. The string fields start as empty strings
     * instead of null, while id keeps its default of 0.
     */
    public AbilityInfo(){
        this.name = "";
        this.ability = "";
        this.abilityCategory = "";
        this.controlType="";

    }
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

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    /**
     * Fixed set of ability names. Ability.valueOf needs each constant's exact spelling, which
     * mixes snake_case and camelCase. Nothing in this class links a constant to the ability field.
     */
    public enum Ability{
        car_nianjian,
        car_baoyang,
        fault_diagnosis,
        engine_control_system,
        electrical_system,
        cooling_system,
        runhua_system,
        driving_achievement,
        car_baoxian,
        jinqi_system,
        paiqi_system,
        ranyou_system,
        dianhuo_system,
        qidong_system,
        licheng,
        oil_consumption,
        driving_behavior,
        car_tijian,
        data_stream,
        ecu_upgrade,
        terminal_upgrade,
        terminal_fault_warning,
        configuration,

        car_info,
        electrical_fence,
        message,
        warning_info,
        driving_time,
        driving_data,
        car_track,
        locator,
        car_meter,
        car_record,

        car_control,

        sos,
        car_listener,
        powerOff,
        cutOil,
        start,
        monitor,
        car_window,
        skylight,
        car_door,
        trunk,

        numberscan,
        welcomedisplay,
        voicebroadcast,
        gatecontrol,

        carLockControl,

        carFindControl,

        carDefenceControl,

        carAirConditionControl,

        enginCoverControl,

        handBrakeControl

    }
}
