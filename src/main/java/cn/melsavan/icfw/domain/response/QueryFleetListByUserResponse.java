/*
 * Response carrying a list of FleetData under fleets, null until setFleets runs.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryFleetListByUserResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<FleetData> fleets;

	public List<FleetData> getFleets() {
		return fleets;
	}

	public void setFleets(List<FleetData> fleets) {
		this.fleets = fleets;
	}
}
