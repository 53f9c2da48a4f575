/*
 * Serializable bag of settings for one share action: the content (image, title, text, target URL),
 * the car and time window it refers to, a location, and flags for share way, OAuth and handling.
 * Every field is a String except the int fromString, and the constructor gives each one a default,
 * so getters return non-null until a setter is given null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

public class ShareData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shareType;
	private String id;
	private String shareImageUrl;
	private String shareTitle;
	private String shareText;

	private String targetUrl;

	private String shareFuncName;

	private String shareCarId;

	private String shareBeginTime;

	private String shareEndTime;

	private String diagType;

	private String timeType;
	private String latitude;
	private String longitude;
	private String remark;
	private String shareWay;

	/**
	 * Unlike every other field here this is an int, defaulting to 0 rather than a string.
	 */
	private int fromString;

	private String needOAuth;

	private String orgTargetUrl;

	private String needHandle;

	/**
	 * Several flags default to numeric text ("0" for diagType, timeType and shareType, "1" for
	 * shareWay) rather than empty, so code comparing them against these strings sees a defined
	 * value on a fresh object.
	 */
	public ShareData() {
		id ="";
		shareImageUrl = "";
		shareTitle = "";
		shareText = "";
		targetUrl = "";
		shareFuncName = "";
		shareCarId = "";
		shareBeginTime = "";
		shareEndTime = "";

		diagType = "0";

		timeType = "0";
		latitude = "";
		longitude = "";
		// shareType is assigned here, after the location fields, though it is declared first; the
		// order of these assignments has no effect since none reads another.
		shareType = "0";
		remark = "";
		//默认为1
		shareWay = "1";

		//默认是权限不要认证
		needOAuth = "0";

		orgTargetUrl = "";
		fromString = 0;
		// needHandle holds the text "true", not a boolean, so callers must compare strings;
		// Boolean.parseBoolean would read it as true.
		needHandle = "true";
	}


	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getShareFuncName() {
		return shareFuncName;
	}

	public void setShareFuncName(String shareFuncName) {
		this.shareFuncName = shareFuncName;
	}

	public String getShareCarId() {
		return shareCarId;
	}

	public void setShareCarId(String shareCarId) {
		this.shareCarId = shareCarId;
	}

	public String getShareBeginTime() {
		return shareBeginTime;
	}

	public void setShareBeginTime(String shareBeginTime) {
		this.shareBeginTime = shareBeginTime;
	}

	public String getShareEndTime() {
		return shareEndTime;
	}

	public void setShareEndTime(String shareEndTime) {
		this.shareEndTime = shareEndTime;
	}

	public String getDiagType() {
		return diagType;
	}

	public void setDiagType(String diagType) {
		this.diagType = diagType;
	}

	public String getTimeType() {
		return timeType;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getShareWay() {
		return shareWay;
	}

	public void setShareWay(String shareWay) {
		this.shareWay = shareWay;
	}

	public int getFromString() {
		return fromString;
	}

	public void setFromString(int fromString) {
		this.fromString = fromString;
	}

	public String getNeedOAuth() {
		return needOAuth;
	}

	public void setNeedOAuth(String needOAuth) {
		this.needOAuth = needOAuth;
	}

	public String getOrgTargetUrl() {
		return orgTargetUrl;
	}

	public void setOrgTargetUrl(String orgTargetUrl) {
		this.orgTargetUrl = orgTargetUrl;
	}

	public String getNeedHandle() {
		return needHandle;
	}

	/**
	 * Setters store the argument as given, so a null here replaces the "true" default and
	 * getNeedHandle then returns null.
	 */
	public void setNeedHandle(String needHandle) {
		this.needHandle = needHandle;
	}
}
