/*
 * Response wrapping a single FleetData object from this package, null until set, next to the
 * inherited result code and error message.
 */
package cn.melsavan.icfw.domain.response;

/**
 * GetFleetInfoByImGroupId 请求的响应消息结构体.
 */
public class GetFleetInfoByImGroupIdResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private FleetData fleetData;

    public FleetData getFleetData() {
        return fleetData;
    }

    public void setFleetData(FleetData fleetData) {
        this.fleetData = fleetData;
    }
}
