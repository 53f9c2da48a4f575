/*
 * Serializable holder of reminder settings for one car, not a request itself, since it neither
 * extends BaseRequest nor sets a method name; UpdateRemindServiceSettingRequest nests it. Every
 * value, including the date, range and cost fields, is kept as a String, so parsing and units are
 * left to whoever reads or writes it.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import java.io.Serializable;

/**
* ClassName: RemindServiceSettingData         
* 描述: 提醒服务
 */
public class RemindServiceSettingData implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Same key that QueryRemindServiceSettingRequest sends on its own.
	 */
	private String carId;
	private String carOnTime;
	private String policyEffectiveDate;
	private String maintainDate;
	/**
	 * maintainDrivingRange and maintainDrivingRangeGap are separate strings; nothing here derives
	 * one from the other or checks that they agree.
	 */
	private String maintainDrivingRange;
	private String maintainCost;
	private String maintainDrivingRangeGap;
	
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getCarOnTime() {
		return carOnTime;
	}
	public void setCarOnTime(String carOnTime) {
		this.carOnTime = carOnTime;
	}
	public String getPolicyEffectiveDate() {
		return policyEffectiveDate;
	}
	public void setPolicyEffectiveDate(String policyEffectiveDate) {
		this.policyEffectiveDate = policyEffectiveDate;
	}
	public String getMaintainDate() {
		return maintainDate;
	}
	public void setMaintainDate(String maintainDate) {
		this.maintainDate = maintainDate;
	}
	public String getMaintainDrivingRange() {
		return maintainDrivingRange;
	}
	public void setMaintainDrivingRange(String maintainDrivingRange) {
		this.maintainDrivingRange = maintainDrivingRange;
	}
	public String getMaintainCost() {
		return maintainCost;
	}
	public void setMaintainCost(String maintainCost) {
		this.maintainCost = maintainCost;
	}
	public String getMaintainDrivingRangeGap() {
		return maintainDrivingRangeGap;
	}
	public void setMaintainDrivingRangeGap(String maintainDrivingRangeGap) {
		this.maintainDrivingRangeGap = maintainDrivingRangeGap;
	}
}
