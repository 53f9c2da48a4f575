/*
 * Lists the members of one fleet under the method name QueryFleetMemberList; fleetId stays null
 * until set.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 拉取车队成员列表
 */
public class QueryFleetMemberListRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String fleetId;

	public QueryFleetMemberListRequest() {
		setMethodName("QueryFleetMemberList");
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

}
