/*
 * Request bean whose constructor passes "CreateSpaceSupport" to the inherited setMethodName.
 * clientType defaults to "0" and shopId and userId to empty strings, while spaceId stays null
 * until set; the accessors only store and return these values.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class CreateSpaceSupportRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String spaceId;

	public CreateSpaceSupportRequest() {
		setMethodName("CreateSpaceSupport");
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

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}
}
