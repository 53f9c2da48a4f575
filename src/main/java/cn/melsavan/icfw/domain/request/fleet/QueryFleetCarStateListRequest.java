/*
 * Asks for the member car states of one fleet under the method name QueryFleetCarStateList;
 * fleetId is null until set.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 拉取车队成员位置列表
 */
public class QueryFleetCarStateListRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String fleetId;

	public QueryFleetCarStateListRequest() {
		setMethodName("QueryFleetCarStateList");
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

}
