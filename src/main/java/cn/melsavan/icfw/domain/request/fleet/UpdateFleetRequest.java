/*
 * Request message pairing a fleet id with a FleetData object, tagged "UpdateFleet" at
 * construction.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.FleetData;

/**
 * 请求消息结构体, methodName "UpdateFleet".
 */
public class UpdateFleetRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String fleetId;
    private FleetData fleetData;

    public UpdateFleetRequest() {
        super();
        setMethodName("UpdateFleet");
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public FleetData getFleetData() {
        return fleetData;
    }

    /**
     * Stores the caller's FleetData reference as is, so later changes to that object also show up
     * in this request.
     */
    public void setFleetData(FleetData fleetData) {
        this.fleetData = fleetData;
    }
}
