/*
 * Response carrying one FleetData object and a list of MemberData entries; the list instance is
 * kept and returned as given, and both stay null until set.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * GetFleetInfo 请求的响应消息结构体.
 */
public class GetFleetInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private FleetData fleetData;
    private List<MemberData> members;

    public FleetData getFleetData() {
        return fleetData;
    }

    public void setFleetData(FleetData fleetData) {
        this.fleetData = fleetData;
    }

    public List<MemberData> getMembers() {
        return members;
    }

    public void setMembers(List<MemberData> members) {
        this.members = members;
    }
}
