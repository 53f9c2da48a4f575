/*
 * Holds a snapshot of one car for a response: position, speed, heading, driver, terminal and fleet
 * details, plus nested car, member, control-state and icon objects, on top of the fields inherited
 * from CommonCarInfo. Each value is a plain field behind a getter and setter, so callers may fill
 * it in any order. Most text fields start as empty strings. carId, vin, userId, brandLogo,
 * category and the terminal-number, SIM, terminal-state and fleet fields start as null, so readers
 * must treat those as possibly absent.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarControlStateData;
import cn.melsavan.icfw.domain.CarImgData;
import cn.melsavan.icfw.domain.CommonCarInfo;

import java.io.Serializable;
import java.util.List;

public class CarStateData extends CommonCarInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Nested objects stay null until their setters run; no default instance is created here.
	 */
	private CarData car;
	private MemberData member;
	/**
	 * Exposed through getControlStates and setControlStates, so bean-style accessors see the name
	 * controlStates although the field is bodyStates; renaming either side changes that mapping.
	 */
	private List<CarControlStateData> bodyStates;
	
	/**
	 * Empty-string defaults let a freshly built object report blank text instead of null, but only
	 * until a setter is passed null, since most setters store their argument unchanged.
	 */
	private String happenDate = "";
	private String speed = "";
	private String carId;
	private String direction = "";
	private String latitude = "";
	private String longitude = "";
	private String driverName = "";
	private String driverTEL = "";
	private String vin;
	private String address = "";
	private String runningStatus = "";
	private String userId;
	private String rotatedSpeed = "";	
	private String creatorId = "";
	private String creatorName = "";
	private String deviceStatus = "";
	private String brandLogo;
	private String terminalNumber;
	private String simNumber;
	private String terminalState;
	private String fleetName;
	private String fleetMemberName;
	private String terminalType ="";
	private String category;
	private CarImgData icon;

	public CarData getCar() {
		return car;
	}

	public void setCar(CarData car) {
		this.car = car;
	}

	public MemberData getMember() {
		return member;
	}

	public void setMember(MemberData member) {
		this.member = member;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<CarControlStateData> getControlStates() {
		return bodyStates;
	}

	public void setControlStates(List<CarControlStateData> controlStates) {
		this.bodyStates = controlStates;
	}

	public String getHappenDate() {
		return happenDate;
	}

	/**
	 * Among the setters here, only this one ignores null: setHappenDate(null) keeps the previous
	 * value, which is the empty string on a new object, whereas setSpeed(null) would replace the
	 * empty default with null.
	 */
	public void setHappenDate(String happenDate) {
		if(happenDate!=null)
		 this.happenDate = happenDate;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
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

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverTEL() {
		return driverTEL;
	}

	public void setDriverTEL(String driverTEL) {
		this.driverTEL = driverTEL;
	}

	/**
	 * Overrides the inherited accessor but reads and writes the inherited plateNumber field, so
	 * the value lives in the parent's state, not in a field declared by this class.
	 */
	@Override
	public String getPlateNumber() {
		return plateNumber;
	}

	@Override
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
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

	public String getRunningStatus() {
		return runningStatus;
	}

	public void setRunningStatus(String runningStatus) {
		this.runningStatus = runningStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}


	public String getBrandLogo() {
		return brandLogo;
	}


	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}


	public String getTerminalNumber() {
		return terminalNumber;
	}


	public void setTerminalNumber(String terminalNumber) {
		this.terminalNumber = terminalNumber;
	}
	
	public String getSimNumber() {
		return simNumber;
	}

	public void setSimNumber(String simNumber) {
		this.simNumber = simNumber;
	}

	public String getTerminalState() {
		return terminalState;
	}

	public void setTerminalState(String terminalState) {
		this.terminalState = terminalState;
	}

	public String getFleetName() {
		return fleetName;
	}

	public void setFleetName(String fleetName) {
		this.fleetName = fleetName;
	}


	public String getFleetMemberName() {
		return fleetMemberName;
	}

	public void setFleetMemberName(String fleetMemberName) {
		this.fleetMemberName = fleetMemberName;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public CarImgData getIcon() {
		return icon;
	}

	public void setIcon(CarImgData icon) {
		this.icon = icon;
	}

}
