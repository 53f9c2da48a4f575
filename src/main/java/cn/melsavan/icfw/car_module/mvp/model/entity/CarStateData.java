/*
 * Combines a car's static details with its latest terminal report for the position view, layered
 * on CommonCarInfo. Besides its own flat fields it can carry a full CarData and a MemberData as
 * nested objects. It is a plain getter/setter holder with two exceptions: setHappenDate refuses
 * null, and the plate-number pair overrides the inherited accessors over the inherited plateNumber
 * field.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import cn.melsavan.icfw.domain.CommonCarInfo;
import cn.melsavan.icfw.domain.response.MemberData;

import java.io.Serializable;
import java.util.List;

/**
 * 用于车辆管理界面的车辆位置信息展示(车辆静态信息，以及最新一条终端上报的动态信息，合并在一起)
 */
public class CarStateData extends CommonCarInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String  happenDate = "";   //车辆状态时间
	private String speed = "";		   //车辆状态速度
	private String direction = "";	   //车辆状态方向
	/**
	 * Coordinates here are strings defaulting to "", unlike the nullable coordinates in CarData;
	 * Double.parseDouble on "" throws NumberFormatException, so converting code has to handle the
	 * empty case.
	 */
	private String latitude = "";	   //车辆状态纬度
	private String longitude = "";	   //车辆状态经度
	private String driverName  = "";   //车辆状态司机姓名
	private String driverTEL  = "";    //车辆状态司机电话
	private String address = "";	   //报警 地点
	// 车身状态
	private List<BodyState> bodyStates;
	/**
	 * carId, vin and userId have no initializer, so they read null until set, while the
	 * neighbouring status fields default to "".
	 */
	private String carId;
	private String vin;
	private String userId;
	private String runningStatus = "";		//运行状态
	private String rotatedSpeed = "";		//转速
	private String creatorId = "";

	private String creatorName = "";					//创建者名称
	private String deviceStatus = "";					//终端在线状态
	private String brandLogo;
	private String terminalNumber;                  //终端号
	private String simNumber;     					//SIM号
	private String terminalState;					//终端在线状态
	private String fleetName;						//车队名称
	private String fleetMemberName;					//车队成员名称
	
	//车辆在公告层的数据集合
	private CarData car;
	
	//会员在公告层的数据集合
	private MemberData member;
	
	
	/**
	 * Nested CarData snapshot whose fields are independent of the flat copies here, such as vin
	 * and driverName; nothing in this class keeps the two in step.
	 */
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
	 * Accessor pair for bodyStates under the controlStates name, matching the naming in CarData.
	 */
	public List<BodyState> getControlStates() {
		return bodyStates;
	}

	public void setControlStates(List<BodyState> bodyStates) {
		this.bodyStates = bodyStates;
	}

	public String getHappenDate() {
		return happenDate;
	}

	/**
	 * Ignores null, so happenDate, which starts as "", can never read back null. A null argument
	 * leaves the previous value in place: after setHappenDate("a"), a later setHappenDate(null)
	 * still leaves "a".
	 */
	public void setHappenDate(String happenDate) {
		if(happenDate!=null)
		{	
			this.happenDate = happenDate;
		}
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
	 * Overrides the CommonCarInfo accessor but reads and writes the same inherited plateNumber
	 * field, so a value set through either type lands in one place.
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
    /**
     * terminalType, category and icon are declared after the other accessors; field order does not
     * affect access in Java, and terminalType still defaults to "".
     */
    public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	private String terminalType = "";
	
	private String category;
	
	/**
	 * Same CarImgData brand-image type as CarData's icon; null until setIcon.
	 */
	private CarImgData icon;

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
