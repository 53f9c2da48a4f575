/*
 * Serializable data holder for one fleet: its identity, owner, display text, a set of textual
 * setting flags, counts and optional member lists. It also implements MultiItemEntity, so a
 * multi-type list adapter can place it in a mixed list. getItemType always reports the same fixed
 * view type for it. Most String fields start as "", three start as "0", and the list fields,
 * imGroupId and the two counts start as null. The only constructor fills in id, name and
 * memberCount; everything else comes through the setters.
 */
package icfw.melsavan.cn.communitylib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 车队
 */
public class FleetData implements Serializable,MultiItemEntity {
    private static final long serialVersionUID = 1L;

    private String name="";
    /**
     * fleetType and type below are two independent fields with their own getters and setters;
     * neither one is derived from the other.
     */
    private String fleetType="";//车队类型
    private String head = "";
    private String remark="";

    private String type="";//车队类型
    /**
     * Set by the constructor's fid argument and returned by getId.
     */
    private String id="";//车队id
    private String ownerId="";
    private String qrCode="";
    private String messageHide="";
    private String verification="";
    private String locationInfo="";
    private String trackInfo="";
    private String carSituation="";
    private String speakForbiden="";

    /**
     * These three flags default to "0", not "", so code that reads them before a setter runs gets
     * "0".
     */
    private String signState="0";
    private String fenceInfo="0";
    private String driveInfo="0";
    private String location="";
    private String hasFollow="";
    /**
     * Null until set. The getter hands back this same list object, so a caller who changes it
     * changes this fleet's state.
     */
    private List<String> memberCarPairs;
    /**
     * Unlike the fields above, these have no initial value and read as null until assigned;
     * memberCount is assigned by the constructor.
     */
    private String imGroupId;
    String carCount;
    String memberCount;
    List<MemberData> members;

    /**
     * This is the only constructor, so there is no no-argument constructor. Any tool that creates
     * instances without running a constructor also skips the field initializers above, which
     * leaves those fields null instead of "" or "0".
     */
    public FleetData(String fid, String name, String memberCount) {
        this.name=name;
        this.id=fid;
        this.memberCount=memberCount;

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
     * Returns the stored reference, not a copy. It may be null if setMemberCarPairs was never
     * called.
     */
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

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(String hasFollow) {
        this.hasFollow = hasFollow;
    }

    /**
     * Returns the stored list reference, which is null until setMembers is called.
     */
    public List<MemberData> getMembers() {
        return members;
    }

    public void setMembers(List<MemberData> members) {
        this.members = members;
    }


    /**
     * This constant view type is what a multi-item adapter uses to choose the layout for a
     * FleetData row; every instance returns the same value.
     */
    @Override
    public int getItemType() {
        return 104;
    }
}
