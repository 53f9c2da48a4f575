/*
 * Asks for the newest notice of one fleet under the method name QueryLatestFleetNotice; fleetId is
 * null until set.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryLatestFleetNoticeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String fleetId;
	
	public QueryLatestFleetNoticeRequest() {
		setMethodName("QueryLatestFleetNotice");
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

}
