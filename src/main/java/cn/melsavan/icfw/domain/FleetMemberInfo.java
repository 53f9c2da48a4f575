/*
 * Serializable bean linking a member to a fleet: state, fleet icon, name, type and id, invite
 * info, member id and car id, all strings. Getters and setters pass values through unchanged, so
 * any may be null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class FleetMemberInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * State is free text; no allowed values are enforced here.
     */
    private String state;
    private String fleetIcon;
    private String fleetName;
    private String inviteInfo;
    private String fleetType;
    /**
     * fleetId, memberId and carId are independent strings, and nothing here checks that they refer
     * to each other.
     */
    private String fleetId;
    private String memberId;
    private String carId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFleetIcon() {
        return fleetIcon;
    }

    public void setFleetIcon(String fleetIcon) {
        this.fleetIcon = fleetIcon;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(String inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public String getFleetType() {
        return fleetType;
    }

    public void setFleetType(String fleetType) {
        this.fleetType = fleetType;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
