package com.obnoria.servicemanager.obdmodel;

import com.obnoria.lmkj_808x.model.AlarmItemInfo;
import com.obnoria.lmkj_808x.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class OBDDataDao {
    protected String dataType;
    protected String occurTime;
    /**
     * Zero until setDataBaseIndex is called.
     */
    protected long dataBaseIndex = 0;
    BaseData data;
    /**
     * Starts as an empty list, so getAlarmInfos is non-null until setAlarmInfos stores null.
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

    public BaseData getData() {
        return data;
    }

    public void setData(BaseData data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public List<AlarmItemInfo> getAlarmInfos() {
        return alarmInfos;
    }

    public void setAlarmInfos(List<AlarmItemInfo> alarmInfos) {
        this.alarmInfos = alarmInfos;
    }
}
