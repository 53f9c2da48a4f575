/*
 * Serializable vehicle record holding identity, terminal binding, driver, maintenance, insurance
 * and inspection fields, location and device status, each with a getter and setter. Almost all
 * values are strings, including coordinates, ranges and amounts, so callers parse them. Fields
 * with an initializer start as "" and the rest start as null. The plate number is inherited from
 * BaseCarData, which is not Serializable, so Java serialization skips it and a deserialized
 * CarData gets "" from BaseCarData's initializer.
 */
package cn.melsavan.module_login.mvp.model.entity.car;

import cn.melsavan.module_login.mvp.model.entity.device.TerminalData;
import cn.melsavan.module_login.mvp.model.entity.user.MemberData;

import java.io.Serializable;
import java.util.List;

/**
 * function:用户车辆列表
 */

public class CarData extends BaseCarData implements Serializable {
    /**
     * A fixed version id lets data serialized before a field was added still deserialize; removing
     * a field or changing its type can still break old data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields initialised to "" return empty text rather than null from their getters, unless a
     * setter stores null.
     */
    private String id = "";
    private String plateNumberType = "";
    private String vin = "";
    private String matchingId = "";
    private String driverName = "";
    private String driverTEL = "";
    private String head = "";
    private String engineNumber = "";
    private String defaultCar = "";
    private String creatorId = "";
    private String creatorName = "";
    private String carTerminalBindingId = "";
    private String terminalId = "";
    private String terminalNumber = "";
    private String terminalName = "";
    private String terminalType = "";
    private String userId = "";
    /**
     * series, like type, brand and the later fields without an initializer, starts as null.
     */
    private String series;
    private String exhaust = "";
    private String patternMatching = "";
    private String onTime = "";
    private String drivingRange = "";
    private String nowDrivingRange = "";
    private String nextMaintain = "";
    private String nextInsurance = "";
    private String nextInspect = "";
    private String billAmount = "";
    private String terminalpriority = "";
    private String annualInspectDate = "";
    private String type;
    private String noticDate;
    private String brand;
    private String brandLogo;
    private String brandEnglish;
    /**
     * member, terminals, bodyStates and icon, with their list elements, must be Serializable;
     * otherwise writing a CarData that holds them throws NotSerializableException.
     */
    private MemberData member;
    private List<TerminalData> terminals;
    private String isCV;
    /**
     * Accessed through getControlStates and setControlStates, whose names do not follow the field
     * name.
     */
    private List<CarControlStateData> bodyStates;//车身控制信息

    private String position;//车辆当前位置
    /**
     * Coordinates are kept as strings and may be null; no format or range check is made on set.
     */
    private String longitude;//车辆当前位置经度
    private String latitude;//车辆当前位置纬度

    private String deviceStatus;//终端设备状态
    private String deviceStatusText;//终端设备状态描述

    private String category;

    private CarImgData icon;

    public String getIsCV() {
        return isCV;
    }

    public void setIsCV(String isCV) {
        this.isCV = isCV;
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this car.
     */
    public List<CarControlStateData> getControlStates() {
        return bodyStates;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setControlStates(List<CarControlStateData> mbodyStates) {
        this.bodyStates = mbodyStates;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Defaults to "", so an unset id is empty rather than null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    /**
     * No link to drivingRange is kept; each value is set on its own.
     */
    public String getNowDrivingRange() {
        return nowDrivingRange;
    }

    public void setNowDrivingRange(String nowDrivingRange) {
        this.nowDrivingRange = nowDrivingRange;
    }

    /**
     * Returns the shared MemberData reference, not a copy.
     */
    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getMatchingId() {
        return matchingId;
    }

    public void setMatchingId(String matchingId) {
        this.matchingId = matchingId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverTEL() {
        return driverTEL;
    }

    public String getNextMaintain() {
        return nextMaintain;
    }

    public void setNextMaintain(String nextMaintain) {
        this.nextMaintain = nextMaintain;
    }

    public String getNextInsurance() {
        return nextInsurance;
    }

    public void setNextInsurance(String nextInsurance) {
        this.nextInsurance = nextInsurance;
    }

    public String getNextInspect() {
        return nextInspect;
    }

    public void setNextInspect(String nextInspect) {
        this.nextInspect = nextInspect;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setDriverTEL(String driverTEL) {
        this.driverTEL = driverTEL;
    }

    public String getCarTerminalBindingId() {
        return carTerminalBindingId;
    }

    public void setCarTerminalBindingId(String carTerminalBindingId) {
        this.carTerminalBindingId = carTerminalBindingId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNoticDate() {
        return noticDate;
    }

    public void setNoticDate(String noticDate) {
        this.noticDate = noticDate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandEnglish() {
        return brandEnglish;
    }

    public void setBrandEnglish(String brandEnglish) {
        this.brandEnglish = brandEnglish;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getDefaultCar() {
        return defaultCar;
    }

    public void setDefaultCar(String defaultCar) {
        this.defaultCar = defaultCar;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExhaust() {
        return exhaust;
    }

    public void setExhaust(String exhaust) {
        this.exhaust = exhaust;
    }

    public String getPatternMatching() {
        return patternMatching;
    }

    public void setPatternMatching(String patternMatching) {
        this.patternMatching = patternMatching;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getDrivingRange() {
        return drivingRange;
    }

    public void setDrivingRange(String drivingRange) {
        this.drivingRange = drivingRange;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<TerminalData> getTerminals() {
        return terminals;
    }

    /**
     * Stores the given reference, so later changes to that list show through getTerminals.
     */
    public void setTerminals(List<TerminalData> terminals) {
        this.terminals = terminals;
    }

    public String getTerminalpriority() {
        return terminalpriority;
    }

    public void setTerminalpriority(String terminalpriority) {
        this.terminalpriority = terminalpriority;
    }

    public String getAnnualInspectDate() {
        return annualInspectDate;
    }

    public void setAnnualInspectDate(String annualInspectDate) {
        this.annualInspectDate = annualInspectDate;
    }

    /**
     * Only the plate number type is stored here; the plate number itself is the inherited
     * protected field, which has no accessor in this class.
     */
    public String getPlateNumberType() {
        return plateNumberType;
    }

    public void setPlateNumberType(String plateNumberType) {
        this.plateNumberType = plateNumberType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the raw string or null; callers convert it before numeric use.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceStatusText() {
        return deviceStatusText;
    }

    public void setDeviceStatusText(String deviceStatusText) {
        this.deviceStatusText = deviceStatusText;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Null until setIcon is called; CarImgData must be Serializable for a CarData holding an icon
     * to be written.
     */
    public CarImgData getIcon() {
        return icon;
    }

    public void setIcon(CarImgData icon) {
        this.icon = icon;
    }
}
