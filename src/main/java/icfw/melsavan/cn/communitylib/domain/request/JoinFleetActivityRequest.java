/*
 * Carries an activityId and a map of extra string options for a "JoinFleetActivity" call, together
 * with the client, shop and user strings that every request class here also holds.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

import java.util.Map;

public class JoinFleetActivityRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String activityId;
	/**
	 * Free-form key/value strings stored as given, not copied; null and an empty map stay
	 * distinct, and later puts by the caller appear here.
	 */
	private Map<String, String> option;

	public JoinFleetActivityRequest() {
		setMethodName("JoinFleetActivity");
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

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public Map<String, String> getOption() {
		return option;
	}

	public void setOption(Map<String, String> option) {
		this.option = option;
	}
}
