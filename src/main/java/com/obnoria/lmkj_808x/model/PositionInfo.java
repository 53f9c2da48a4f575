/*
 * Holds one position fix: time, latitude and longitude, course, altitude, speeds, fuel, total
 * mileage, a driving state and a satellite-state int. Latitude, longitude and positionState
 * default to 0 and drivingState to ACC_OFF_OR_UNKNOW, while the boxed fields start null. getCourse
 * and setCourse are aliases that read and write the same direction field.
 */
package com.obnoria.lmkj_808x.model;

import java.util.Date;

public class PositionInfo extends BaseData {
    private Date curDate; //时间
    private double latitude = 0; //纬度
    private double longitude = 0; //经度
    private Short direction; //航向 ，正北顺时针0-360
    private Integer altitude; //海拔 单位米
    private Short speed; //速度 单位KM/H
    private Short rspeed; //记录仪速度
    private Short oil; //油量 单位升
    private Integer mileage; //总里程 单位1/10KM

    private DrivingStateType drivingState = DrivingStateType.ACC_OFF_OR_UNKNOW; //驾驶状态

    /**
     * This is a plain int, 0 until set, with no checks on the values it can hold.
     */
    private int positionState = 0; //卫星状态

    public PositionInfo() {
    }

    @Override
    public String toString() {
        // Requires a date: with curDate null this throws NullPointerException. The state is
        // printed as its ordinal and no space comes before "speed:", so DRIVING, 60 and 90 print
        // as "... drivingState: 2speed:60 direction:90 ".
        return curDate.toString() +
                " drivingState: " +
                drivingState.ordinal() +
                "speed:" +
                speed +
                " direction:" +
                direction +
                " ";
    }

    public Date getDate() {
        return curDate;
    }

    public void setDate(Date date) {
        this.curDate = date;
    }

    public Integer getAltitude() {
        return altitude;
    }

    public void setAltitude(Integer altitude) {
        this.altitude = altitude;
    }

    public Short getDirection() {
        return direction;
    }

    public void setDirection(Short direction) {
        this.direction = direction;
    }

    public DrivingStateType getDrivingState() {
        return drivingState;
    }

    public void setDrivingState(DrivingStateType drivingState) {
        this.drivingState = drivingState;
    }


    public int getPositionState() {
        return positionState;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Alias of getDirection; both return the same field.
     */
    public Short getCourse() {
        return direction;
    }

    /**
     * Writes direction, so whichever of setCourse or setDirection runs last wins.
     */
    public void setCourse(Short ccr) {
        this.direction = ccr;
    }

    public Short getSpeed() {
        return speed;
    }

    public void setSpeed(Short speed) {
        this.speed = speed;
    }

    public Short getOil() {
        return oil;
    }

    public void setOil(Short oil) {
        this.oil = oil;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public Short getRspeed() {
        return rspeed;
    }

    public void setRspeed(Short rspeed) {
        this.rspeed = rspeed;
    }

    /**
     * 司机状态类型
     *
     */
    public enum DrivingStateType {
        ACC_ON,
        IDLING,            //发动机怠速
        DRIVING,    //车辆行驶
        ACC_OFF_OR_UNKNOW,            //发动机熄火
    }

}
