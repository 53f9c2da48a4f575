/*
 * Carries a list of FleetMemberInfo in the response to a rejected fleet invitation; the list is
 * held by reference and is null until set.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.FleetMemberInfo;
import java.util.List;

/**
 * RejectFleetMemberInvition 请求的响应消息结构体.
 */
public class RejectFleetMemberInvitionResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<FleetMemberInfo> fleetMemberInfos;

    public List<FleetMemberInfo> getFleetMemberInfos() {
        return fleetMemberInfos;
    }

    public void setFleetMemberInfos(List<FleetMemberInfo> fleetMemberInfos) {
        this.fleetMemberInfos = fleetMemberInfos;
    }
}
