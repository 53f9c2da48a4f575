/*
 * Parameters for a "ListFleetActivity" call on one fleet; unlike the index/count requests beside
 * it, paging travels inside a Pageable object that this class only stores.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

import icfw.melsavan.cn.communitylib.entity.Pageable;

public class ListFleetActivityRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String fleetId;
	/**
	 * Null unless setPageable runs, and there is no index/count fallback here, so an unset request
	 * carries no paging values at all.
	 */
	private Pageable pageable;

	public ListFleetActivityRequest() {
		setMethodName("ListFleetActivity");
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

	public Pageable getPageable() {
		return pageable;
	}

	public void setPageable(Pageable pageable) {
		this.pageable = pageable;
	}
}
