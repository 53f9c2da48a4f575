/*
 * Parameters for a "ListPostByFleet" call: a fleetId, an index/count window and two separate
 * selectors, type and filterType, beside the shared client, shop and user strings.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class ListPostByFleetRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	/**
	 * Start at "0" and "10" as strings and are carried as set, with no numeric parsing in this
	 * class.
	 */
	private String index = "0";
	private String count = "10";
	private String fleetId;
	/**
	 * type and filterType are independent fields with no defaults; setting one leaves the other
	 * null, and neither value is checked here.
	 */
	private String type;
	private String filterType;

	public ListPostByFleetRequest() {
		setMethodName("ListPostByFleet");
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

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}
}
