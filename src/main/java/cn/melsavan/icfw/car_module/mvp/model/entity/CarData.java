/*
 * Holds one vehicle's display data for the vehicle management list, on top of the fields inherited
 * from CommonCarInfo, and acts as a top-level row in an expandable list from the
 * BaseRecyclerViewAdapterHelper library. Almost every member is a plain getter/setter pair over a
 * String. The adapter-facing part is the interface block at the end: getItemType and getLevel both
 * report 0, and getSubItems hands back the CarApplyData list stored by setCarApplyDatas. The
 * adapter toggles mExpandable through setExpanded, so that flag is list UI state rather than
 * vehicle data. Fields with an "" initializer read back non-null until a setter stores null, while
 * the others start as null.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import cn.melsavan.icfw.domain.CommonCarInfo;
import cn.melsavan.icfw.domain.response.CarApplyData;
import cn.melsavan.icfw.domain.response.MemberData;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用于车辆管理界面的车辆列表展示
 */
public class CarData extends CommonCarInfo implements Serializable, MultiItemEntity, IExpandable{

	/**
	 * Fixed stream version for Java serialization; deserializing bytes written with a different
	 * value fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String plateNumberType = "";				//车牌类型
	private String vin = "";						//vin 车架号
	private String matchingId = "";					//配对编号
	private String driverName = "";					//驾驶员
	private String driverTEL = "";					//驾驶员电话
	private String head = "";						//车头像 
	private String engineNumber = "";				//发动机号
	private String defaultCar = "";					//默认车辆
	private String  creatorId = "";					//创建者编码
	private String  creatorName = "";				//创建者名称  
	private String carTerminalBindingId = ""; 		//绑定信息ID
	private String  terminalId = "";					//终端编号
	private String terminalNumber = "";				//终端号
	private String terminalName = ""; 				//终端名称	
	private String  terminalType = ""; 				//终端类型
	private String  userId = "";						//用户Guid
	private String exhaust = "";						//排量
	private String patternMatching = "";				//车型特征
	private String onTime = "";						//上线时间
	private String drivingRange = "";				//续航里程
	private String nowDrivingRange = "";				//当前续航里程
	private String nextMaintain = "";				//下次保养时间
	private String nextInsurance = "";				//下次保险时间
	private String nextInspect = "";					//下次年检时间	
	private String billAmount = "";					//未设置
	private String terminalpriority = "";				//终端的优先级，备用
	private String annualInspectDate = "";				//下次年检的时间
	/**
	 * Starts as "0" rather than "" so an untouched car reads as having no annual-inspection mark;
	 * being protected, subclasses and same-package classes can read it directly.
	 */
	protected String annualInspectState = "0"; 		//年审车辆标识：0，无年审标识；1，有年审标识
	/**
	 * Also defaults to "0", so Integer.parseInt on an untouched instance yields 0 instead of
	 * throwing NumberFormatException on "".
	 */
	protected String violationCount = "0";			//违章次数
	private String deviceStatus = "";				//终端在线状态
	private String deviceStatusText = "";			//终端在线状态描述
	/**
	 * From here down, position, the coordinates and the brand/type fields have no initializer and
	 * stay null until set, unlike the "" defaults above.
	 */
	private String position;						//车辆当前位置
	private String longitude;						//车辆当前位置经度
	private String latitude;						//车辆当前位置纬度
	private String noticDate;						//保险/维保到期，公告层特有字段
	private MemberData member;							//所属会员信息，公告层使用的集合
	private String type;							//见状态机
	private String series;							//车系
	private String brand;							//品牌
	private String brandLogo;						//品牌LOGO图片名称，公告层使用的集合
						
	private String brandEnglish;

	
	private String category;
	
	/**
	 * Brand image record of the Realm-backed CarImgData type; null until setIcon.
	 */
	private CarImgData icon;
	//是否可用，实际是车商资质用的(Y||N||"")
	private String isCV; 
	private List<BodyState> bodyStates;			//车身状态
	/**
	 * Unlike annualInspectState it has no "0" default, so it reads null, not "0", until set.
	 */
	protected String hasTerminal;						//是否有终端，1:有,0,无
	private List<TerminalData> terminals;			//终端集合
	
	private boolean isAppeal = false;
	
	
	  public String getIsCV() {
			return isCV;
		}

		public void setIsCV(String isCV) {
			this.isCV = isCV;
		}
	
	/**
	 * Exposes the bodyStates field under the name controlStates; there is no getBodyStates or
	 * setBodyStates, so these two are the only way to reach the list from outside the class.
	 */
	public List<BodyState> getControlStates() {
		return bodyStates;
	}

	public void setControlStates(List<BodyState> bodyStates) {
		this.bodyStates = bodyStates;
	}

	public String getHasTerminal() {
		return hasTerminal;
	}

	public void setHasTerminal(String hasTerminal) {
		this.hasTerminal = hasTerminal;
	}
	
	/**
	 * No-argument constructor; every initial value comes from the field initializers above.
	 */
	public CarData() {

	}
	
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
	
	public boolean isAppeal()
	{
		return isAppeal;
	}
	
	public void setAppeal(boolean isAppeal)
	{
		this.isAppeal = isAppeal;
	}
	
	/**
	 * Children shown when this row is expanded. The field is package-private and has no getter, so
	 * outside this package it is reached only through getSubItems. It is null until
	 * setCarApplyDatas is called.
	 */
	List<CarApplyData> carApplyDatas;
	/**
	 * Stores the given list reference itself, so later changes to that list show up in
	 * getSubItems.
	 */
	public void setCarApplyDatas(List<CarApplyData> applies)
	{
		carApplyDatas = applies;
	}
	
	
	// 下面是IExpandable接口实现
	protected boolean mExpandable = false;		// Adapter专用
	/**
	 * Reports the flag last set through setExpanded; it starts false, so every CarData begins
	 * collapsed.
	 */
	@Override
	public boolean isExpanded() {
		return mExpandable;
	}

	/**
	 * Only updates the flag; carApplyDatas is left untouched.
	 */
	@Override
	public void setExpanded(boolean expanded) {
		mExpandable = expanded;
	}

	/**
	 * Always 0, so every CarData row shares one view type.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	/**
	 * Depth 0 marks CarData as a root-level item in the expandable hierarchy.
	 */
	@Override
	public int getLevel() {
		return 0;
	}

	/**
	 * Returns the raw, unparameterised list that is the same object passed to setCarApplyDatas, or
	 * null if that setter was never called.
	 */
	@Override
	public List getSubItems() {
		return carApplyDatas;
	}
}
