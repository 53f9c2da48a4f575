/*
 * Serializable vehicle record that also serves as a top-level row for the expandable list adapter
 * library it imports. It adds vehicle, terminal, driver, inspection and location fields, all held
 * as strings, to the CommonCarInfo base. The constructor gives most string fields empty text and
 * gives the inspection state and the violation count "0". Brand, series, type, location, category
 * and isCV stay null. The adapter methods report item type 0 and level 0, keep an expanded flag,
 * and offer the carApplyDatas list as children.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarControlStateData;
import cn.melsavan.icfw.domain.CarImgData;
import cn.melsavan.icfw.domain.CommonCarInfo;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆数据类定义
 */
public class CarData  extends CommonCarInfo implements Serializable, MultiItemEntity, IExpandable {

	/**
	 * Fixed at 1, so instances serialized earlier still deserialize after compatible edits;
	 * changing the value makes those stored streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor does not set isCV, so this returns null until setIsCV runs, unlike the
	 * fields the constructor defaults to empty text.
	 */
	public String getIsCV() {
		return isCV;
	}

	public void setIsCV(String isCV) {
		this.isCV = isCV;
	}

	private String isCV;
	private String id;
	/**
	 * The field initializer runs before the constructor body, which assigns the same empty string
	 * again.
	 */
	private String plateNumberType = "";
	private String vin;
	private String matchingId;
	private String driverName;
	private String driverTEL;

	private String head;
	private String engineNumber;

	private String defaultCar;// 是否为默认车辆 1 默认0

	private String creatorId;// 创建者Id
	private String creatorName;// 创建者名

	/**
	 * These single-terminal fields sit beside the terminals list, and nothing in this class keeps
	 * the two in step.
	 */
	private String carTerminalBindingId;

	private String terminalId;

	private String terminalNumber;

	private String terminalName;

	private String terminalType;

	private String userId;
	/**
	 * brand, brandLogo and brandEnglish get no default in the constructor, so they stay null until
	 * set.
	 */
	private String brand;// 汽车品牌当前
	private String brandLogo;
	private String brandEnglish;// 汽车品牌英文名

	/**
	 * The constructor also leaves series and type null.
	 */
	private  String series;
	private  String type;


	/**
	 * Values such as exhaust, drivingRange and billAmount are kept as text, so any unit or number
	 * format is whatever the sender supplied.
	 */
	private String exhaust;
	private String patternMatching;
	private String onTime;
	private String drivingRange;
	private String nowDrivingRange;
	private String nextMaintain;
	private String nextInsurance;
	private String nextInspect;
	private String billAmount;
	private String terminalpriority;
	private String annualInspectDate;
	/**
	 * Protected, like violationCount, so subclasses can read it directly. The constructor starts
	 * it at "0", the first state in the list.
	 */
	protected String annualInspectState;//年审状态(0-未审核（列表车辆显示操作：去审核 1-年检超期 2-年检即将到期 3-审核结果有效 4-年审暂无数据 5-审核被驳回  )
	/**
	 * Kept as text, and the constructor's "0" means a fresh record reports no violations until the
	 * count is set.
	 */
	protected String violationCount;//违章总数

	/**
	 * The coordinates are strings with no parsing here and are left null by the constructor, so
	 * callers converting them to numbers must handle both null and non-numeric text.
	 */
	private String position;
	private String longitude;
	private String latitude;

	private String deviceStatus;

	private String deviceStatusText;
	private String noticDate;
	/**
	 * Left null by the constructor, so until it is set it matches neither "0" nor "1".
	 */
	private String category;//类别 0-车辆 1-版本数据状态
	/**
	 * icon, member and terminals are object references that stay null until their setters run.
	 */
	private CarImgData icon;
	
	/**
	 * member, terminals, icon, bodyStates and carApplyDatas are serialized with the car, so
	 * writing a CarData throws NotSerializableException if any non-null one holds an object whose
	 * class is not Serializable.
	 */
	private MemberData member;
	private List<TerminalData> terminals;

	/**
	 * A primitive, so it starts false; its accessors are isAppeal() and setAppeal().
	 */
	private boolean isAppeal;

	/**
	 * Most string fields get empty text, so their getters return "" rather than null on a fresh
	 * instance. For example, new CarData().getVin() returns "", getBrand() returns null and
	 * getViolationCount() returns "0".
	 */
	public CarData() {
		plateNumberType = "";
		id = "";
		vin = "";
		matchingId = "";
		driverName = "";
		driverTEL = "";
		head = "";
		engineNumber = "";
		defaultCar = "";
		creatorId = "";
		creatorName = "";
		carTerminalBindingId = "";
		terminalId = "";
		terminalNumber = "";
		terminalName = "";
		terminalType = "";
		userId = "";
		exhaust = "";
		patternMatching = "";
		onTime = "";
		drivingRange = "";
		nowDrivingRange="";
		nextMaintain = "";
		nextInsurance = "";
		nextInspect = "";
		billAmount = "";
		terminalpriority = "";
		annualInspectDate = "";
		// Both start at "0" rather than empty text, so code that reads them as numbers or state
		// codes gets a value on a fresh record.
		annualInspectState="0";
		violationCount="0";
		deviceStatus= "";
		deviceStatusText= "";
	}

	/**
	 * Exposes the bodyStates field under the name controlStates. The list is returned as stored
	 * and is null until setControlStates runs.
	 */
	public List<CarControlStateData> getControlStates() {
		return bodyStates;
	}

	public void setControlStates(List<CarControlStateData> bodyStates) {
		this.bodyStates = bodyStates;
	}

	private List<CarControlStateData> bodyStates;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHead() {
		return head;
	}

	public String getNowDrivingRange() {
		return nowDrivingRange;
	}

	public void setNowDrivingRange(String nowDrivingRange) {
		this.nowDrivingRange = nowDrivingRange;
	}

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

	public String getAnnualInspectState() {
		return annualInspectState;
	}

	public void setAnnualInspectState(String annualInspectState) {
		this.annualInspectState = annualInspectState;
	}

	public String getViolationCount() {
		return violationCount;
	}

	public void setViolationCount(String violationCount) {
		this.violationCount = violationCount;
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

	public List<TerminalData> getTerminals() {
		return terminals;
	}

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

	public CarImgData getIcon() {
		return icon;
	}

	public void setIcon(CarImgData icon) {
		this.icon = icon;
	}

	public boolean isAppeal() {
		return isAppeal;
	}

	public void setAppeal(boolean appeal) {
		isAppeal = appeal;
	}

	/**
	 * Package-private, with a setter but no getter, so outside code reads it only through
	 * getSubItems. It is null until setCarApplyDatas runs.
	 */
	List<CarApplyData> carApplyDatas;

	public void setCarApplyDatas(List<CarApplyData> carApplyDatas) {
		this.carApplyDatas = carApplyDatas;
	}

	/**
	 * Backs isExpanded and setExpanded and starts false, so a new row reports itself collapsed.
	 */
	protected boolean mExpandable;
	@Override
	public boolean isExpanded() {
		return mExpandable;
	}

	@Override
	public void setExpanded(boolean expanded) {
		mExpandable = expanded;
	}

	/**
	 * Always 0, so every CarData reports the same item type whatever its category field holds.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	/**
	 * Returns the raw carApplyDatas list by reference, or null if it was never set, so callers
	 * that iterate the children must allow for null.
	 */
	@Override
	public List getSubItems() {
		return carApplyDatas;
	}

	/**
	 * Always 0, the same nesting level for every instance.
	 */
	@Override
	public int getLevel() {
		return 0;
	}

}
