/*
 * Holds one trip summary: mileage, average and raw fuel consumption, idling time and fuel, top
 * speed and RPM, start and end times, and a trip state. The numeric fields are primitives that
 * default to 0, while the dates and the state start null. The setters store values without checks
 * and without converting between the two consumption fields.
 */
package com.obnoria.lmkj_808x.model;

import java.util.Date;

public class TravelData extends BaseData {
    private long mileage; //里程

    /**
     * This is a short, so the largest value it can hold is 32767; it is set separately from
     * originalConsumption, and neither is derived from the other.
     */
    private short consumption; //平均油耗L/100KM
    private int originalConsumption; //平均油耗 uint：升

    private int idlingDuration; // 怠速时长 ，uint:秒
    private int idlingConsumption; // 怠速油耗，uint ：MG

    /**
     * Both maxima are shorts, ranging from -32768 to 32767, so callers must narrow larger readings
     * before setting them.
     */
    private short maxSpeed;
    private short maxRPM;

    private Date beginTime;
    private Date endTime;

    /**
     * This is null until setTravleState is called.
     */
    private TravelStateType travleState;

    public TravelData() {
    }

    public int getOriginalConsumption() {
        return originalConsumption;
    }


    public void setOriginalConsumption(int originalConsumption) {
        this.originalConsumption = originalConsumption;
    }


    public TravelStateType getTravleState() {
        return travleState;
    }

    public void setTravleState(TravelStateType travleState) {
        this.travleState = travleState;
    }

    public long getMileage() {
        return mileage;
    }

    public void setMileage(long mileage) {
        this.mileage = mileage;
    }

    public short getConsumption() {
        return consumption;
    }

    public void setConsumption(short consumption) {
        this.consumption = consumption;
    }

    public short getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(short maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public short getMaxRPM() {
        return maxRPM;
    }

    public void setMaxRPM(short maxRPM) {
        this.maxRPM = maxRPM;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getIdlingDuration() {
        return idlingDuration;
    }

    public void setIdlingDuration(int idlingDuration) {
        this.idlingDuration = idlingDuration;
    }

    public int getIdlingConsumption() {
        return idlingConsumption;
    }

    public void setIdlingConsumption(int idlingConsumption) {
        this.idlingConsumption = idlingConsumption;
    }


    /**
     * 行程状态类型
     *
     */
    public enum TravelStateType { 
    	UNUSED,	 //IDLE_TYPE
        IDLING,      //怠速 IDLING_TYPE
        LOW_SPEED,   //低速 LOWSPEED_TYPE
        HIGH_SPEED   //高速 HIGHSPEED_TYPE
    }
}
