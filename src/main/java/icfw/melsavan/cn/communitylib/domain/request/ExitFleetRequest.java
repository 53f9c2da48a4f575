/*
 * Holds the parameters of an ExitFleet call. The constructor sets that method name on the
 * LMRequest base, and getters and setters expose the client type, the shop, user and fleet ids.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class ExitFleetRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to "0", while shopId and userId start empty.
	 */
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	/**
	 * Unlike the other fields it has no initializer, so it stays null until setFleetId runs.
	 */
	private String FleetId;
	
	public ExitFleetRequest(){
		setMethodName("ExitFleet");
	}


	public String getFleetId() {
		return FleetId;
	}

	public void setFleetId(String fleetId) {
		FleetId = fleetId;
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
}
