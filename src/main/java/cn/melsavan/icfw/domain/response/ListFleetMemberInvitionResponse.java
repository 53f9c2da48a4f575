/*
 * Response carrying a list of FleetMemberInfo entries together with a userId string; both are null
 * until their setters run, and the getter hands back the stored list itself.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.FleetMemberInfo;

import java.util.List;

public class ListFleetMemberInvitionResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<FleetMemberInfo> fleetMemberInfos;
    private String userId;

    public List<FleetMemberInfo> getFleetMemberInfos() {
        return fleetMemberInfos;
    }

    public void setFleetMemberInfos(List<FleetMemberInfo> fleetMemberInfos) {
        this.fleetMemberInfos = fleetMemberInfos;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
