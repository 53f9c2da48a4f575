/*
 * Carries three display settings, showCar, showFleet and showPost, for an "UpdateHomepageSetting"
 * call beside the shared client, shop and user strings.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class UpdateHomepageSettingRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	/**
	 * The three flags are Strings, not booleans, and start null; any value a caller sets is stored
	 * unchecked, and a flag left unset stays null rather than taking a default.
	 */
	private String showCar;
	private String showFleet;
	private String showPost;

	public UpdateHomepageSettingRequest() {
		setMethodName("UpdateHomepageSetting");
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

	public String getShowCar() {
		return showCar;
	}

	public void setShowCar(String showCar) {
		this.showCar = showCar;
	}

	public String getShowFleet() {
		return showFleet;
	}

	public void setShowFleet(String showFleet) {
		this.showFleet = showFleet;
	}

	public String getShowPost() {
		return showPost;
	}

	public void setShowPost(String showPost) {
		this.showPost = showPost;
	}
}
