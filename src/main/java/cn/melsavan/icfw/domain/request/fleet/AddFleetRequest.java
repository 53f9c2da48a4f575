/*
 * Carries a whole FleetData object under the method name AddFleet; the fleet is stored by
 * reference and is null until setFleet is called.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.FleetData;

/**
 * 添加车队信息
 *
 */
public class AddFleetRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private FleetData fleet;

	public AddFleetRequest() {
		setMethodName("AddFleet");
	}

	public FleetData getFleet() {
		return fleet;
	}

	public void setFleet(FleetData fleet) {
		this.fleet = fleet;
	}
}
