/*
 * Generic record that wraps one BaseData payload with its data type, occurrence time, storage
 * index and alarm list; plain getters and setters expose each field with no checks.
 */
package com.obnoria.servicemanager.obdmodel;

import com.obnoria.lmkj_808x.model.AlarmItemInfo;
import com.obnoria.lmkj_808x.model.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * One record to store and send; T is the kind of data it carries.
 */
public class OBDDataDao<T extends BaseData> {
    protected String dataType;
    protected String occurTime;
    /**
     * Stays 0 until setDataBaseIndex is called.
     */
    protected long dataBaseIndex = 0;
    T data;
    /**
     * Starts empty, so getAlarmInfos returns a list rather than null unless setAlarmInfos is given
     * null; the getter hands back this same list, so callers adding to it change the record.
     */
    List<AlarmItemInfo> alarmInfos = new ArrayList<>();

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public long getDataBaseIndex() {
        return dataBaseIndex;
    }

    public void setDataBaseIndex(long dataBaseIndex) {
        this.dataBaseIndex = dataBaseIndex;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<AlarmItemInfo> getAlarmInfos() {
        return alarmInfos;
    }

    public void setAlarmInfos(List<AlarmItemInfo> alarmInfos) {
        this.alarmInfos = alarmInfos;
    }
}
