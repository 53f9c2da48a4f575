/*
 * A plain serializable bean holding the parameters of one share action, with a getter and setter
 * for each field. Every field except fromString is a String, including numeric codes and flags.
 * Fields start as empty strings or fixed codes, so a fresh instance returns no nulls until a
 * setter stores one.
 */
package entity;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so callers build an instance and then fill it
 * through the setters.
 */
public class ShareData implements Serializable
{
    /**
     * Keeping this fixed lets previously serialized instances still deserialize after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /**分享id*/
    private String id="";
    /**分享图片*/
    private String shareImageUrl="";
    /**分享标题*/
    private String shareTitle="";
    /**分享内容*/
    private String shareText="";
    /**分享路径*/
    private String targetUrl="";
	/**分享功能*/
	private String shareFuncName="";
	/**分享车辆*/
	private String shareCarId="";
	/**分享开始时间 yyyyMMddHHmm*/
	private String shareBeginTime="";
	/**分享结束时间 yyyyMMddHHmm*/
	private String shareEndTime="";
	/**获取废气与诊断信息类型*/
	private String diagType="0";
	/**时间类型  0 日历，1 自定义，2不透露时间*/
	private String timeType="0";
	/**位置信息 纬度*/
	private String latitude="";
	/**位置信息 经度*/
	private String longitude="";
	/**分享类型  0:诊断，1：轨迹报告，2：分享事件， 3：分享服务 4、图片，5、视频*/
	private String shareType="0";
	/**事件ID*/
	private String remark="";
	/**分享渠道：0：手机蓝牙直接发送，1：远程，上传到服务器，默认1*/
	private String shareWay="1";
	/**是否来自app  0不来自app1来自app*/
	private int fromString;
	/**第三方分享时是否需要鉴权*/
	private String needOAuth="0";
	/**分享后原本要跳转的url*/
	private String orgTargetUrl="";
	/**分享后到底要不要需要初始化app Service*/
	private String needHandle="true";

	/**
	 * Returns the code as text. The default is "0", so compare with "0".equals(...) rather than
	 * parsing.
	 */
	public String getShareType() {
		return shareType;
	}
	/**
	 * No validation: any string, including null or a code outside the documented set, is stored as
	 * is.
	 */
	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * The empty-string default means "no image". Callers should test isEmpty() rather than null.
	 */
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
	/**
	 * Holds the link actually shared. orgTargetUrl keeps a separate original destination.
	 */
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
	/**
	 * The value is plain text. Nothing here parses or checks its format, so an end time before the
	 * begin time is not caught.
	 */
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
	/**
	 * The default "0" selects the first documented time mode.
	 */
	public String getTimeType() {
		return timeType;
	}
	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}
	/**
	 * Coordinates are kept as strings, empty by default, so parse them and handle the empty case
	 * before numeric use.
	 */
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
	/**
	 * Defaults to "1", unlike most other code fields, which default to "0".
	 */
	public String getShareWay() {
		return shareWay;
	}
	public void setShareWay(String shareWay) {
		this.shareWay = shareWay;
	}

	
	/**
	 * A primitive int, so it is 0 until set, with no "unset" state.
	 */
	public int getFromString() {
		return fromString;
	}
	public void setFromString(int fromString) {
		this.fromString = fromString;
	}
	/**
	 * A "0"/"1"-style string flag, not a boolean.
	 */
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
	/**
	 * Holds the text "true" by default, not a boolean. Compare with "true".equals(...) or
	 * Boolean.parseBoolean, since a null set here would fail the former on the receiver side.
	 */
	public String getNeedHandle() {
		return needHandle;
	}
	public void setNeedHandle(String needHandle) {
		this.needHandle = needHandle;
	}
	
	
}
