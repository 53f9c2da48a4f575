/*
 * Leaves one fleet, named by its id, under the method name ExitFleet.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 退出车队
 *
 */
public class ExitFleetRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The field name is capitalized, but the getter and the setter still expose it as fleetId.
	 */
	private String FleetId;

	public ExitFleetRequest() {
		setMethodName("ExitFleet");
	}

	public String getFleetId() {
		return FleetId;
	}

	public void setFleetId(String fleetId) {
		this.FleetId = fleetId;
	}

}
