/*
 * Collects the fields of a request whose constructor presets the methodName to
 * "UpdateMemberRescueRecord": a recordId, an updateType, two lists and several string fields.
 * Nothing in this class ties updateType to which other fields must be filled. Every field is
 * independent and starts as null. The caller sets whichever fields it needs and then hands the
 * object on.
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.domain.request.BaseRequest;
import java.util.List;

/**
 * 请求消息结构体, methodName "UpdateMemberRescueRecord".
 */
public class UpdateMemberRescueRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String recordId;
    private String updateType;
    /**
     * Both list setters keep the caller's list reference rather than a copy. Adding to or clearing
     * that list after it has been set therefore also changes what this request holds, and null or
     * empty lists are stored as they are.
     */
    private List<String> reasons;
    private List<ContentData> contents;
    /**
     * locationVisible and state are strings, not booleans or enums, so any text value is accepted.
     */
    private String locationVisible;
    private String state;
    private String baiduLat;
    private String baiduLng;
    private String location;
    private String direct;
    /**
     * happenDate is a plain string, so no date format is parsed or enforced in this class.
     */
    private String happenDate;

    public UpdateMemberRescueRecordRequest() {
        super();
        setMethodName("UpdateMemberRescueRecord");
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public List<ContentData> getContents() {
        return contents;
    }

    public void setContents(List<ContentData> contents) {
        this.contents = contents;
    }

    public String getLocationVisible() {
        return locationVisible;
    }

    public void setLocationVisible(String locationVisible) {
        this.locationVisible = locationVisible;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(String baiduLat) {
        this.baiduLat = baiduLat;
    }

    public String getBaiduLng() {
        return baiduLng;
    }

    public void setBaiduLng(String baiduLng) {
        this.baiduLng = baiduLng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getHappenDate() {
        return happenDate;
    }

    public void setHappenDate(String happenDate) {
        this.happenDate = happenDate;
    }
}
