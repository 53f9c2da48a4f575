/*
 * Serializable snapshot of one car's latest reported status: speeds, last receive time, driver
 * name and mobile, heading, coordinates, device and terminal status, image and logo paths, plate
 * number, category, and a list of CarControlStateData entries. Every scalar is a String and every
 * accessor passes its value through unchanged, so readers must handle null and unparsed text.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class HAllCarInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Speed is text; nothing here parses it or enforces a unit or range.
     */
    private String lastSpeed;
    /**
     * The time is a raw string, with no format parsing.
     */
    private String lastRevcTime;
    private String driverMobile;
    private String driverName;
    /**
     * Engine speed is kept separately from lastSpeed and is also unparsed text.
     */
    private String engineSpeed;
    private String carCategory;
    /**
     * The caller's list is stored by reference and may be null or empty.
     */
    private List<CarControlStateData> controlStates;
    /**
     * Direction is text with no angle range check here.
     */
    private String direction;
    /**
     * Latitude and longitude are held as text; nothing checks that they parse as numbers or fall
     * within -90..90 and -180..180.
     */
    private String lastLatitude;
    private String lastLongitude;
    private String carImgPath;
    /**
     * Device and terminal status are separate strings, and no allowed values are enforced.
     */
    private String deviceStatus;
    private String termStatus;
    private String plateNumber;
    private String brandLogo;

    public String getLastSpeed() {
        return lastSpeed;
    }

    public void setLastSpeed(String lastSpeed) {
        this.lastSpeed = lastSpeed;
    }

    public String getLastRevcTime() {
        return lastRevcTime;
    }

    public void setLastRevcTime(String lastRevcTime) {
        this.lastRevcTime = lastRevcTime;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(String engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public String getCarCategory() {
        return carCategory;
    }

    public void setCarCategory(String carCategory) {
        this.carCategory = carCategory;
    }

    public List<CarControlStateData> getControlStates() {
        return controlStates;
    }

    public void setControlStates(List<CarControlStateData> controlStates) {
        this.controlStates = controlStates;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLatitude(String lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public String getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(String lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public String getCarImgPath() {
        return carImgPath;
    }

    public void setCarImgPath(String carImgPath) {
        this.carImgPath = carImgPath;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getTermStatus() {
        return termStatus;
    }

    public void setTermStatus(String termStatus) {
        this.termStatus = termStatus;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
