/*
 * A serializable record describing one fleet, filled through setter calls and read back through
 * matching getters; no method does anything beyond reading or writing its own field. Most string
 * fields start with a value rather than null, so a caller reading a field that was never set gets
 * "" or "0". The list, the IM group id and any value explicitly set to null are the exceptions.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;
import java.util.List;

public class FleetData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These string fields start as "" so a getter returns an empty string, not null, until a
	 * setter replaces the value; passing null to a setter brings null back.
	 */
	private String name = "";
	private String fleetType = "";
	private String head = "";
	private String remark = "";
	private String type = "";
	private String id = "";
	private String ownerId = "";
	private String qrCode = "";
	private String messageHide = "";
	private String verification = "";
	private String locationInfo = "";
	private String trackInfo = "";
	private String carSituation = "";
	private String speakForbiden = "";
	
	/**
	 * These three start as the string "0" rather than "", so a reader that parses them as numbers
	 * gets 0 before any setter runs.
	 */
	private String signState = "0";
	private String fenceInfo = "0";
	private String driveInfo = "0";
	
	private String location = "";
	
	/**
	 * Unlike the fields above, imGroupId has no initializer, so getImGroupId returns null until
	 * setImGroupId is called.
	 */
	private String imGroupId;
	
	/**
	 * The no-argument constructor leaves every field at its initializer, which lets serialization
	 * or reflective mapping build an instance and then fill it through the setters.
	 */
	public FleetData(){
		
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Null until setMemberCarPairs runs. The setter keeps the caller's list reference, so later
	 * changes to that list show through this object. Java serialization needs the concrete list to
	 * be serializable too.
	 */
	private List<String> memberCarPairs;
	
	public List<String> getMemberCarPairs() {
		return memberCarPairs;
	}

	public void setMemberCarPairs(List<String> memberCarPairs) {
		this.memberCarPairs = memberCarPairs;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getMessageHide() {
		return messageHide;
	}

	public void setMessageHide(String messageHide) {
		this.messageHide = messageHide;
	}

	public String getVerification() {
		return verification;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}

	public String getLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(String locationInfo) {
		this.locationInfo = locationInfo;
	}

	public String getCarSituation() {
		return carSituation;
	}

	public void setCarSituation(String carSituation) {
		this.carSituation = carSituation;
	}

	public String getSpeakForbiden() {
		return speakForbiden;
	}

	public void setSpeakForbiden(String speakForbiden) {
		this.speakForbiden = speakForbiden;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTrackInfo() {
		return trackInfo;
	}

	public void setTrackInfo(String trackInfo) {
		this.trackInfo = trackInfo;
	}

	public String getFleetType() {
		return fleetType;
	}

	public void setFleetType(String fleetType) {
		this.fleetType = fleetType;
	}

	public String getSignState() {
		return signState;
	}

	public void setSignState(String signState) {
		this.signState = signState;
	}

	public String getFenceInfo() {
		return fenceInfo;
	}

	public void setFenceInfo(String fenceInfo) {
		this.fenceInfo = fenceInfo;
	}

	public String getDriveInfo() {
		return driveInfo;
	}

	public void setDriveInfo(String driveInfo) {
		this.driveInfo = driveInfo;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getImGroupId() {
		return imGroupId;
	}

	public void setImGroupId(String imGroupId) {
		this.imGroupId = imGroupId;
	}
	
}
