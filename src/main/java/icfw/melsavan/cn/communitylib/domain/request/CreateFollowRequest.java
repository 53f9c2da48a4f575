/*
 * Request bean whose constructor passes "CreateFollow" to the inherited setMethodName. clientType
 * starts as "0" and shopId and userId as empty strings; refId and type are free-form strings that
 * stay null until a caller sets them, and nothing here checks their values.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class CreateFollowRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String refId;
	private String type;

	public CreateFollowRequest() {
		setMethodName("CreateFollow");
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

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
