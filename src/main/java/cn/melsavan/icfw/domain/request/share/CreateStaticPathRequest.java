/*
 * Request message gathering the inputs for a "CreateStaticPath" call: a time window, a car id,
 * share descriptors, title, content, image, remarks, coordinates, a path, a target and an OAuth
 * flag. The constructor tags the method name, and every other field is an independent optional
 * string with plain accessors. Nothing here checks that beginTime precedes endTime, that
 * coordinates are numeric or that the share fields agree with each other.
 */
package cn.melsavan.icfw.domain.request.share;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CreateStaticPath".
 */
public class CreateStaticPathRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Start of the time window as text, paired with endTime and timeType; this class does no
     * parsing or ordering check on it.
     */
    private String beginTime;
    private String carId;
    private String content;
    private String diagType;
    private String endTime;
    private String id;
    private String image;
    /**
     * Latitude and longitude are strings, so a value such as "31.2" passes through without any
     * range check.
     */
    private String latitude;
    private String longitude;
    private String remarks;
    /**
     * shareFuncName, shareType, shareWay and shareTarget are separate free-form strings; no
     * combination of them is rejected here.
     */
    private String shareFuncName;
    private String shareType;
    private String shareWay;
    private String title;
    private String timeType;
    /**
     * The OAuth need is kept as a string rather than a boolean, so its accepted spellings are
     * fixed by the receiver, not by this class.
     */
    private String needOAuth;
    private String path;
    private String shareTarget;

    /**
     * Only the method name is set here; all eighteen data fields start null.
     */
    public CreateStaticPathRequest() {
        super();
        setMethodName("CreateStaticPath");
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDiagType() {
        return diagType;
    }

    public void setDiagType(String diagType) {
        this.diagType = diagType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getShareFuncName() {
        return shareFuncName;
    }

    public void setShareFuncName(String shareFuncName) {
        this.shareFuncName = shareFuncName;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareWay() {
        return shareWay;
    }

    public void setShareWay(String shareWay) {
        this.shareWay = shareWay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getNeedOAuth() {
        return needOAuth;
    }

    public void setNeedOAuth(String needOAuth) {
        this.needOAuth = needOAuth;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }
}
