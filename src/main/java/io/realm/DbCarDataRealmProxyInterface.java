/*
 * Accessor pairs through which Realm reads and writes each stored field of a car record. The
 * fields come in three kinds. Primitive booleans cannot be null. Strings hold ids, status and
 * coordinates as text. Links reach other stored types: carInsurance, carMaintain and icon each
 * point at one object, while terminals and terminalAbilityDataRealmList hold many. Reading a link
 * returns the related object itself, so insurance, maintenance, image and terminal details come
 * from the same car record rather than from a lookup by id.
 */
package io.realm;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.response.CarInsuranceData;

public interface DbCarDataRealmProxyInterface {
    public String realmGet$carId();
    /**
     * isMine, controllable and isHaveTerminal are primitive booleans and cannot be null, whereas
     * the flag-like defaultCar, isCV and deviceStatus are Strings that can.
     */
    public boolean realmGet$isMine();
    public String realmGet$uuId();
    public boolean realmGet$controllable();
    public String realmGet$brand();
    public String realmGet$type();
    public String realmGet$creatorId();
    public String realmGet$creatorName();
    public String realmGet$series();
    public String realmGet$carPlateNumber();
    public String realmGet$runningStatus();
    public String realmGet$direction();
    public String realmGet$speed();
    public String realmGet$vin();
    public String realmGet$drivingRange();
    public String realmGet$engineNumber();
    /**
     * latitude and longitude are Strings, so a caller building a map position must parse both, and
     * either one may be null independently of the other.
     */
    public String realmGet$latitude();
    public String realmGet$longitude();
    public String realmGet$address();
    public String realmGet$onTime();
    public String realmGet$noticDate();
    public String realmGet$driverName();
    public String realmGet$driverTEL();
    public String realmGet$defaultCar();
    public String realmGet$happenDate();
    /**
     * isHaveTerminal is stored on its own and is not derived from the terminals list, so the two
     * can disagree unless whoever writes one also updates the other.
     */
    public boolean realmGet$isHaveTerminal();
    /**
     * carInsurance, carMaintain and icon each hold one linked object of another stored type rather
     * than an id.
     */
    public CarInsuranceData realmGet$carInsurance();
    public CarMaintainData realmGet$carMaintain();
    public String realmGet$brandLogo();
    public String realmGet$isCV();
    public String realmGet$deviceStatus();
    public CarImgData realmGet$icon();
    /**
     * Both list getters return a RealmList of linked objects, which gives this car a to-many
     * relation to terminals and to terminal ability records.
     */
    public RealmList<TerminalData> realmGet$terminals();
    public RealmList<TerminalAbilityData> realmGet$terminalAbilityDataRealmList();
    public void realmSet$carId(String value);
    public void realmSet$isMine(boolean value);
    public void realmSet$uuId(String value);
    public void realmSet$controllable(boolean value);
    public void realmSet$brand(String value);
    public void realmSet$type(String value);
    public void realmSet$creatorId(String value);
    public void realmSet$creatorName(String value);
    public void realmSet$series(String value);
    public void realmSet$carPlateNumber(String value);
    public void realmSet$runningStatus(String value);
    public void realmSet$direction(String value);
    public void realmSet$speed(String value);
    public void realmSet$vin(String value);
    public void realmSet$drivingRange(String value);
    public void realmSet$engineNumber(String value);
    public void realmSet$latitude(String value);
    public void realmSet$longitude(String value);
    public void realmSet$address(String value);
    public void realmSet$onTime(String value);
    public void realmSet$noticDate(String value);
    public void realmSet$driverName(String value);
    public void realmSet$driverTEL(String value);
    public void realmSet$defaultCar(String value);
    public void realmSet$happenDate(String value);
    public void realmSet$isHaveTerminal(boolean value);
    public void realmSet$carInsurance(CarInsuranceData value);
    public void realmSet$carMaintain(CarMaintainData value);
    public void realmSet$brandLogo(String value);
    public void realmSet$isCV(String value);
    public void realmSet$deviceStatus(String value);
    public void realmSet$icon(CarImgData value);
    public void realmSet$terminals(RealmList<TerminalData> value);
    public void realmSet$terminalAbilityDataRealmList(RealmList<TerminalAbilityData> value);
}
