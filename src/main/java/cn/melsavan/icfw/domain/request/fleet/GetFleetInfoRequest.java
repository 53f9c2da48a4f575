/*
 * Fetches one fleet's details by id; the constructor sets the method name QueryFleet, not
 * GetFleetInfo.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车队资料
 *
 */
public class GetFleetInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String fleetId;

	public GetFleetInfoRequest() {
		setMethodName("QueryFleet");
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}
}
