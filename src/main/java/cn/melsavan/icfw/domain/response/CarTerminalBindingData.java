/*
 * Serializable record binding a user, a car and a terminal. It combines their ids with display
 * values such as nickname, plate number and VIN, plus a set of permission flags. This class itself
 * only writes "0" or "1" into the flags, though the setters accept any string, and identifiers
 * default to empty text. setAllowDefaultValue is the only method with logic, resetting the
 * permission flags in one call.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 终端绑定信息对象
 */

public class CarTerminalBindingData implements Serializable{
	/**
	 * define a serialVersionUID by which the class is "bound"
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Id fields default to empty text so getters return "" on a new object; setters may still
	 * store null.
	 */
	private String id = "";
	private String userId = "";
	private String carId = "";
	private String terminalId = "";
	private String userNickname = "";
	private String carPlateNumber = "";
	private String carVIN = "";
	private String terminalNumber = "";
	private String terminalType = "";
	/**
	 * hasData starts at "0" and is left alone by setAllowDefaultValue.
	 */
	private String hasData = "0";

	/**
	 * All seven permission flags start at "0" when constructed, including allowPushMessage.
	 */
	private String allowViewCarInfo = "0";
	private String allowViewPosition = "0";
	private String allowViewTrack = "0";
	private String allowViewCarCondition = "0";
	private String allowViewFenceInfo = "0";
	private String allowViewDriveInfo = "0";
	/**
	 * The constructor default "0" here differs from the "1" that setAllowDefaultValue writes for
	 * this flag.
	 */
	private String allowPushMessage = "0";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getCarPlateNumber() {
		return carPlateNumber;
	}

	public void setCarPlateNumber(String carPlateNumber) {
		this.carPlateNumber = carPlateNumber;
	}

	public String getCarVIN() {
		return carVIN;
	}

	public void setCarVIN(String carVIN) {
		this.carVIN = carVIN;
	}

	public String getTerminalNumber() {
		return terminalNumber;
	}

	public void setTerminalNumber(String terminalNumber) {
		this.terminalNumber = terminalNumber;
	}

	/**
	 * Flag getters return the stored text, so a caller testing a permission needs a string
	 * comparison rather than a boolean check.
	 */
	public String getAllowViewCarInfo() {
		return allowViewCarInfo;
	}

	public void setAllowViewCarInfo(String allowViewCarInfo) {
		this.allowViewCarInfo = allowViewCarInfo;
	}

	public String getAllowViewPosition() {
		return allowViewPosition;
	}

	public void setAllowViewPosition(String allowViewPosition) {
		this.allowViewPosition = allowViewPosition;
	}

	public String getAllowViewTrack() {
		return allowViewTrack;
	}

	public void setAllowViewTrack(String allowViewTrack) {
		this.allowViewTrack = allowViewTrack;
	}

	public String getAllowViewCarCondition() {
		return allowViewCarCondition;
	}

	public void setAllowViewCarCondition(String allowViewCarCondition) {
		this.allowViewCarCondition = allowViewCarCondition;
	}

	public String getHasData() {
		return hasData;
	}

	public void setHasData(String hasData) {
		this.hasData = hasData;
	}

	public String getAllowViewDriveInfo() {
		return allowViewDriveInfo;
	}

	public void setAllowViewDriveInfo(String allowViewDriveInfo) {
		this.allowViewDriveInfo = allowViewDriveInfo;
	}

	public String getAllowViewFenceInfo() {
		return allowViewFenceInfo;
	}

	public void setAllowViewFenceInfo(String allowViewFenceInfo) {
		this.allowViewFenceInfo = allowViewFenceInfo;
	}

	public String getAllowPushMessage() {
		return allowPushMessage;
	}

	public void setAllowPushMessage(String allowPushMessage) {
		this.allowPushMessage = allowPushMessage;
	}

	/**
	 * Turns off all six view permissions by writing "0" and turns push messages on with "1".
	 * Example: on a new object allowPushMessage goes from "0" to "1" while the view flags stay
	 * "0". hasData, terminalType and the ids are untouched.
	 */
	public void setAllowDefaultValue(){
		this.setAllowViewCarCondition("0");
		this.setAllowViewCarInfo("0");
		this.setAllowViewPosition("0");
		this.setAllowViewTrack("0");
		this.setAllowViewFenceInfo("0");
		this.setAllowViewDriveInfo("0");
		this.setAllowPushMessage("1");
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
}
