/*
 * Extends LMResponse with a package-private list of FleetData that stays null until setFleets is
 * called.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.FleetData;

import java.util.List;

public class ListFleetResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
	List<FleetData> fleets;

	public List<FleetData> getFleets() {
		return fleets;
	}

	public void setFleets(List<FleetData> fleets) {
		this.fleets = fleets;
	}
}
