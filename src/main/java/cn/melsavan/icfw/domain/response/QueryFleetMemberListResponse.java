/*
 * Response carrying a list of CarTerminalBindingData under carTerminalBindings; the list is null
 * until its setter runs and is returned as stored.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryFleetMemberListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<CarTerminalBindingData> carTerminalBindings;

	public List<CarTerminalBindingData> getCarTerminalBindings() {
		return carTerminalBindings;
	}

	public void setCarTerminalBindings(
			List<CarTerminalBindingData> carTerminalBindings) {
		this.carTerminalBindings = carTerminalBindings;
	}

}
