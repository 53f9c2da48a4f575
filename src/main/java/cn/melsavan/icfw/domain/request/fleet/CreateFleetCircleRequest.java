/*
 * Creates a fleet from a FleetData object under the method name CreateFleetCircle; the object is
 * kept by reference and is null until set.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.FleetData;

/**
 * 创建车队
 *
 */
public class CreateFleetCircleRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private FleetData fleet;

	public CreateFleetCircleRequest() {
		setMethodName("CreateFleetCircle");
	}

	public FleetData getFleet() {
		return fleet;
	}

	public void setFleet(FleetData fleet) {
		this.fleet = fleet;
	}
}
