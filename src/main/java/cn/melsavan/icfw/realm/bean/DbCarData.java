/*
 * Realm-persisted car record keyed by carId and tied to a user through uuId. Each public getter
 * and setter goes through a realmGet$ or realmSet$ accessor, which here reads or writes the plain
 * field. On a managed instance, Realm's proxy subclass overrides those accessors to reach the
 * stored row, so code must use them rather than touch the fields. The constructor sets most text
 * fields to empty strings, and controlStateDatas lives only in memory.
 */
package cn.melsavan.icfw.realm.bean;

import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.response.CarInsuranceData;

import io.realm.DbCarDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务中的车辆数据
 */

public class DbCarData extends RealmObject implements Serializable, DbCarDataRealmProxyInterface {

    /**
     * Not persisted: values set here exist only on this Java object and are not saved with the
     * row.
     */
    @Ignore
    private List<BodyState> controlStateDatas;
    /**
     * Unique across the whole table whatever the uuId, and the key RealmManager's
     * copyToRealmOrUpdate calls match on.
     */
    @PrimaryKey
    private String carId;//车ID
    /**
     * RealmManager filters every car query on this value and sets it in addCarDataList.
     */
    private String uuId;//用户ID
    private String series;
    private String type;
    private String carPlateNumber;//车牌号
    private String noticDate;
    private String brand;
    private String brandLogo;
    private String defaultCar;
    private String creatorId;//ID
    private String creatorName;
    private String driverName;
    private String driverTEL;
    private String happenDate;
    private String speed;
    private String address;
    private String direction;//车行驶方向
    private String latitude;
    private String longitude;
    private String runningStatus;
    private String deviceStatus;
    /**
     * The field name, not the public accessor name, is the stored column; the accessors are
     * isHaveTerminal and setHaveTerminal.
     */
    private boolean isHaveTerminal;
    private boolean isMine;
    private String onTime;
    /**
     * Written by RealmManager.saveTerminals and carried over by addCarDataList when a car is
     * upserted.
     */
    private RealmList<TerminalAbilityData> terminalAbilityDataRealmList;
    private CarInsuranceData carInsurance;
    private CarImgData icon;
    private CarMaintainData carMaintain;
    private String drivingRange;
    /**
     * Exposed as a List by getTerminals, but its setter only accepts a RealmList.
     */
    private RealmList<TerminalData> terminals;
    private String vin;
    private String engineNumber;
    private String isCV;
    /**
     * Package-private with no public getter or setter; only realmGet$controllable and
     * realmSet$controllable read and write it.
     */
    boolean controllable;

    /**
     * Realm needs this public no-argument constructor. The listed text fields start as "" so
     * callers read empty text instead of null. series, type, carPlateNumber, noticDate, brand,
     * brandLogo, defaultCar and isCV, plus the object and list links, are left null.
     */
    public DbCarData() {

        setDriverName("");
        setDriverTEL("");
        setCreatorId("");
        setCreatorName("");
        setVin("");
        setEngineNumber("");
        setOnTime("");
        setDrivingRange("");
        setHappenDate("");
        setSpeed("");
        setDirection("");
        setLatitude("");
        setLongitude("");
        setRunningStatus("");
        setDeviceStatus("");
        setAddress("");
        // Starts empty so getControlStateDatas returns a list rather than null until a caller sets
        // null.
        controlStateDatas = new ArrayList<>();

    }

    /**
     * The void return type makes this an ordinary method, not a constructor: it runs on an
     * existing instance and copies only the car's id into carId.
     */
    public void DbCarData(CarData carData) {
        setCarId(carData.getId());

    }

    /**
     * Reads the isHaveTerminal column through its accessor so a managed instance returns the
     * stored value.
     */
    public boolean isHaveTerminal() {
        return realmGet$isHaveTerminal();
    }

    public void setHaveTerminal(boolean haveTerminal) {
        realmSet$isHaveTerminal( haveTerminal);
    }

    public boolean isMine() {
        return realmGet$isMine();
    }

    public void setMine(boolean mine) {
        realmSet$isMine( mine);
    }

    /**
     * happenDate, speed and address read "" on a fresh object because the constructor sets them.
     */
    public String getHappenDate() {
        return realmGet$happenDate();
    }

    public void setHappenDate(String happenDate) {
        realmSet$happenDate( happenDate);
    }

    public String getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(String speed) {
        realmSet$speed( speed);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address( address);
    }

    /**
     * Reads the primary key; RealmManager copies this value into its lookup map.
     */
    public String getCarId() {
        return realmGet$carId();
    }

    /**
     * Use this only before the object is first stored, because Realm rejects a change to the
     * primary key of a managed object.
     */
    public void setCarId(String carId) {
        realmSet$carId( carId);
    }

    public String getUuId() {
        return realmGet$uuId();
    }

    public void setUuId(String uuId) {
        realmSet$uuId( uuId);
    }

    public String getCarPlateNumber() {
        return realmGet$carPlateNumber();
    }

    public void setCarPlateNumber(String carPlateNumber) {
        realmSet$carPlateNumber( carPlateNumber);
    }

    /**
     * Kept as a string and left null by the constructor, unlike the text fields it sets to "".
     */
    public String getDefaultCar() {
        return realmGet$defaultCar();
    }

    public void setDefaultCar(String defaultCar) {
        realmSet$defaultCar( defaultCar);
    }

    public String getDriverName() {
        return realmGet$driverName();
    }

    public void setDriverName(String driverName) {
        realmSet$driverName( driverName);
    }

    public String getDriverTEL() {
        return realmGet$driverTEL();
    }

    public void setDriverTEL(String driverTEL) {
        realmSet$driverTEL( driverTEL);
    }

    public String getCreatorId() {
        return realmGet$creatorId();
    }

    public void setCreatorId(String creatorId) {
        realmSet$creatorId( creatorId);
    }

    public String getCreatorName() {
        return realmGet$creatorName();
    }

    public void setCreatorName(String creatorName) {
        realmSet$creatorName( creatorName);
    }

    public String getSeries() {
        return realmGet$series();
    }

    public void setSeries(String series) {
        realmSet$series( series);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type( type);
    }

    public String getNoticDate() {
        return realmGet$noticDate();
    }

    public void setNoticDate(String noticDate) {
        realmSet$noticDate( noticDate);
    }

    public String getBrand() {
        return realmGet$brand();
    }

    public void setBrand(String brand) {
        realmSet$brand( brand);
    }

    public String getBrandLogo() {
        return realmGet$brandLogo();
    }

    public void setBrandLogo(String brandLogo) {
        realmSet$brandLogo( brandLogo);
    }

    /**
     * The linked insurance, maintenance and icon objects are stored as references to other records
     * and start as null.
     */
    public CarInsuranceData getCarInsurance() {
        return realmGet$carInsurance();
    }

    public void setCarInsurance(CarInsuranceData carInsurance) {
        realmSet$carInsurance( carInsurance);
    }

    public CarMaintainData getCarMaintain() {
        return realmGet$carMaintain();
    }

    public void setCarMaintain(CarMaintainData carMaintain) {
        realmSet$carMaintain( carMaintain);
    }

    public CarImgData getIcon() {
        return realmGet$icon();
    }

    public void setIcon(CarImgData icon) {
        realmSet$icon( icon);
    }

    /**
     * Returns the RealmList field typed as a plain List.
     */
    public List<TerminalData> getTerminals() {
        return realmGet$terminals();
    }

    public void setTerminals(RealmList<TerminalData> terminals) {
        realmSet$terminals( terminals);
    }

    public String getDirection() {
        return realmGet$direction();
    }

    public void setDirection(String direction) {
        realmSet$direction( direction);
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude( latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude( longitude);
    }

    public String getRunningStatus() {
        return realmGet$runningStatus();
    }

    public void setRunningStatus(String runningStatus) {
        realmSet$runningStatus( runningStatus);
    }

    public String getDeviceStatus() {
        return realmGet$deviceStatus();
    }

    public void setDeviceStatus(String deviceStatus) {
        realmSet$deviceStatus( deviceStatus);
    }

    /**
     * This pair works on the field directly, with no realm accessor, because the field is ignored
     * by Realm.
     */
    public List<BodyState> getControlStateDatas() {
        return controlStateDatas;
    }

    public void setControlStateDatas(List<BodyState> controlStateDatas) {
        this.controlStateDatas = controlStateDatas;
    }

    /**
     * On a managed car this is the stored list itself, which addCarDataList hands to the incoming
     * car before its upsert.
     */
    public RealmList<TerminalAbilityData> getTerminalAbilityDataRealmList() {
        return realmGet$terminalAbilityDataRealmList();
    }

    public void setTerminalAbilityDataRealmList(RealmList<TerminalAbilityData> terminalAbilityDataRealmList) {
        realmSet$terminalAbilityDataRealmList( terminalAbilityDataRealmList);
    }

    public String getOnTime() {
        return realmGet$onTime();
    }

    public void setOnTime(String onTime) {
        realmSet$onTime( onTime);
    }

    public String getDrivingRange() {
        return realmGet$drivingRange();
    }

    public void setDrivingRange(String drivingRange) {
        realmSet$drivingRange( drivingRange);
    }

    public String getVin() {
        return realmGet$vin();
    }

    public void setVin(String vin) {
        realmSet$vin( vin);
    }

    public String getEngineNumber() {
        return realmGet$engineNumber();
    }

    public void setEngineNumber(String engineNumber) {
        realmSet$engineNumber( engineNumber);
    }

    /**
     * Kept as a string, not a boolean, and null until set.
     */
    public String getIsCV() {
        return realmGet$isCV();
    }

    public void setIsCV(String isCV) {
        realmSet$isCV( isCV);
    }

    /**
     * Plain field reads used by an unmanaged instance; on a managed one the proxy replaces each
     * with a database read.
     */
    public String realmGet$address() {
        return address;
    }

    public String realmGet$brand() {
        return brand;
    }

    public String realmGet$brandLogo() {
        return brandLogo;
    }

    public String realmGet$carId() {
        return carId;
    }

    public CarInsuranceData realmGet$carInsurance() {
        return carInsurance;
    }

    public CarMaintainData realmGet$carMaintain() {
        return carMaintain;
    }

    public String realmGet$carPlateNumber() {
        return carPlateNumber;
    }

    public boolean realmGet$controllable() {
        return controllable;
    }

    public String realmGet$creatorId() {
        return creatorId;
    }

    public String realmGet$creatorName() {
        return creatorName;
    }

    public String realmGet$defaultCar() {
        return defaultCar;
    }

    public String realmGet$deviceStatus() {
        return deviceStatus;
    }

    public String realmGet$direction() {
        return direction;
    }

    public String realmGet$driverName() {
        return driverName;
    }

    public String realmGet$driverTEL() {
        return driverTEL;
    }

    public String realmGet$drivingRange() {
        return drivingRange;
    }

    public String realmGet$engineNumber() {
        return engineNumber;
    }

    public String realmGet$happenDate() {
        return happenDate;
    }

    public CarImgData realmGet$icon() {
        return icon;
    }

    public String realmGet$isCV() {
        return isCV;
    }

    public boolean realmGet$isHaveTerminal() {
        return isHaveTerminal;
    }

    public boolean realmGet$isMine() {
        return isMine;
    }

    public String realmGet$latitude() {
        return latitude;
    }

    public String realmGet$longitude() {
        return longitude;
    }

    public String realmGet$noticDate() {
        return noticDate;
    }

    public String realmGet$onTime() {
        return onTime;
    }

    public String realmGet$runningStatus() {
        return runningStatus;
    }

    public String realmGet$series() {
        return series;
    }

    public String realmGet$speed() {
        return speed;
    }

    /**
     * Raw RealmList return types, so the element type isn't checked at compile time.
     */
    public RealmList realmGet$terminalAbilityDataRealmList() {
        return terminalAbilityDataRealmList;
    }

    public RealmList realmGet$terminals() {
        return terminals;
    }

    public String realmGet$type() {
        return type;
    }

    public String realmGet$uuId() {
        return uuId;
    }

    public String realmGet$vin() {
        return vin;
    }

    /**
     * Plain field writes used by an unmanaged instance; on a managed one the proxy replaces each
     * with a database write, which needs an open transaction.
     */
    public void realmSet$address( String address) {
        this.address = address;
    }

    public void realmSet$brand( String brand) {
        this.brand = brand;
    }

    public void realmSet$brandLogo( String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void realmSet$carId( String carId) {
        this.carId = carId;
    }

    public void realmSet$carInsurance( CarInsuranceData carInsurance) {
        this.carInsurance = carInsurance;
    }

    public void realmSet$carMaintain( CarMaintainData carMaintain) {
        this.carMaintain = carMaintain;
    }

    public void realmSet$carPlateNumber( String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public void realmSet$controllable( boolean controllable) {
        this.controllable = controllable;
    }

    public void realmSet$creatorId( String creatorId) {
        this.creatorId = creatorId;
    }

    public void realmSet$creatorName( String creatorName) {
        this.creatorName = creatorName;
    }

    public void realmSet$defaultCar( String defaultCar) {
        this.defaultCar = defaultCar;
    }

    public void realmSet$deviceStatus( String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void realmSet$direction( String direction) {
        this.direction = direction;
    }

    public void realmSet$driverName( String driverName) {
        this.driverName = driverName;
    }

    public void realmSet$driverTEL( String driverTEL) {
        this.driverTEL = driverTEL;
    }

    public void realmSet$drivingRange( String drivingRange) {
        this.drivingRange = drivingRange;
    }

    public void realmSet$engineNumber( String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void realmSet$happenDate( String happenDate) {
        this.happenDate = happenDate;
    }

    public void realmSet$icon( CarImgData icon) {
        this.icon = icon;
    }

    public void realmSet$isCV( String isCV) {
        this.isCV = isCV;
    }

    public void realmSet$isHaveTerminal( boolean isHaveTerminal) {
        this.isHaveTerminal = isHaveTerminal;
    }

    public void realmSet$isMine( boolean isMine) {
        this.isMine = isMine;
    }

    public void realmSet$latitude( String latitude) {
        this.latitude = latitude;
    }

    public void realmSet$longitude( String longitude) {
        this.longitude = longitude;
    }

    public void realmSet$noticDate( String noticDate) {
        this.noticDate = noticDate;
    }

    public void realmSet$onTime( String onTime) {
        this.onTime = onTime;
    }

    public void realmSet$runningStatus( String runningStatus) {
        this.runningStatus = runningStatus;
    }

    public void realmSet$series( String series) {
        this.series = series;
    }

    public void realmSet$speed( String speed) {
        this.speed = speed;
    }

    /**
     * Raw RealmList parameters accept a list of any element type without a compile-time check.
     */
    public void realmSet$terminalAbilityDataRealmList( RealmList terminalAbilityDataRealmList) {
        this.terminalAbilityDataRealmList = terminalAbilityDataRealmList;
    }

    public void realmSet$terminals( RealmList terminals) {
        this.terminals = terminals;
    }

    public void realmSet$type( String type) {
        this.type = type;
    }

    public void realmSet$uuId( String uuId) {
        this.uuId = uuId;
    }

    public void realmSet$vin( String vin) {
        this.vin = vin;
    }
}
