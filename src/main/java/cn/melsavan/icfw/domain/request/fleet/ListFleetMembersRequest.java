/*
 * Lists the members of one fleet under the method name ListFleetMembers; fleetId stays null until
 * setFleetId is called.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车队成员列表
 *
 */
public class ListFleetMembersRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String fleetId;

	public ListFleetMembersRequest() {
		setMethodName("ListFleetMembers");
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}
}
