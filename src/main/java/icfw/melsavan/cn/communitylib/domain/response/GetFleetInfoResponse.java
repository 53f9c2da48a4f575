/*
 * Wraps a single FleetData as the result of a fleet lookup; fleet stays null until setFleet runs.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.FleetData;

public class GetFleetInfoResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
    private FleetData fleet;

    public FleetData getFleet() {
        return fleet;
    }

    public void setFleet(FleetData fleet) {
        this.fleet = fleet;
    }
}
