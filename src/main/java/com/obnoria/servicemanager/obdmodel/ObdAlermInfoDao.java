/*
 * Plain bean that pairs an alarm type code with its result value as text; value stays null until
 * setValue is called.
 */
package com.obnoria.servicemanager.obdmodel;

/**
 * 报警项的存储形式: 报警类型与结果值 (DatabaseManager 以 JSON 存入 alermInfo 列).
 */
public class ObdAlermInfoDao {
    private int alarmType;
    private String value;

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
