/*
 * Response describing one car's current state: plate number, vin and car id; position as latitude,
 * longitude, direction and address; speed and rotated speed; a happen date; driver name and phone;
 * category, running and device status; an icon object, a list of control states and a nested
 * CarStateData; creator id and name; and a brand logo. Every value is held as returned, with plain
 * accessors and no conversion.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.domain.CarControlStateData;
import cn.melsavan.icfw.domain.CarImgData;
import java.util.List;

/**
 * QueryCarState 请求的响应消息结构体.
 */
public class QueryCarStateResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String plateNumber;
    /**
     * speed and rotatedSpeed are strings, so gauges or comparisons must parse them; a null or
     * empty value passes through unchanged.
     */
    private String speed;
    /**
     * happenDate is text with no format check in this class.
     */
    private String happenDate;
    /**
     * Coordinates are strings; both must be parsed before use, and either may be null until set.
     */
    private String latitude;
    private String longitude;
    private String driverTEL;
    private String driverName;
    private String direction;
    private String category;
    /**
     * runningStatus and deviceStatus are separate strings; neither is derived from the other or
     * from carState.
     */
    private String runningStatus;
    private String deviceStatus;
    /**
     * icon is a CarImgData object from the domain package, null until set.
     */
    private CarImgData icon;
    /**
     * The control state list is stored and returned as the same instance, so edits through the
     * getter change this response.
     */
    private List<CarControlStateData> controlStates;
    /**
     * carState nests a CarStateData object from the car module beside the flat status strings;
     * nothing here keeps the two in agreement.
     */
    private CarStateData carState;
    private String carId;
    private String vin;
    private String address;
    private String rotatedSpeed;
    /**
     * creatorId and creatorName are stored apart from driverName and driverTEL and are never
     * filled from them.
     */
    private String creatorId;
    private String creatorName;
    private String brandLogo;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getHappenDate() {
        return happenDate;
    }

    public void setHappenDate(String happenDate) {
        this.happenDate = happenDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDriverTEL() {
        return driverTEL;
    }

    public void setDriverTEL(String driverTEL) {
        this.driverTEL = driverTEL;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(String runningStatus) {
        this.runningStatus = runningStatus;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public CarImgData getIcon() {
        return icon;
    }

    public void setIcon(CarImgData icon) {
        this.icon = icon;
    }

    public List<CarControlStateData> getControlStates() {
        return controlStates;
    }

    public void setControlStates(List<CarControlStateData> controlStates) {
        this.controlStates = controlStates;
    }

    public CarStateData getCarState() {
        return carState;
    }

    public void setCarState(CarStateData carState) {
        this.carState = carState;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRotatedSpeed() {
        return rotatedSpeed;
    }

    public void setRotatedSpeed(String rotatedSpeed) {
        this.rotatedSpeed = rotatedSpeed;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
