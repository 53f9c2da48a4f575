/*
 * Parameters for a "ListSign" call on a fleet over a date span: fleetId, beginDate, endDate and
 * type, with the shared client, shop and user strings; it has no index/count window.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class ListSignRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String fleetId;
	/**
	 * Both dates are free strings with no format and no check that beginDate comes before endDate;
	 * a reversed or empty span is carried exactly as set.
	 */
	private String beginDate;
	private String endDate;
	private String type;

	public ListSignRequest() {
		setMethodName("ListSign");
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
