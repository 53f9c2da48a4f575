/*
 * Packs a list of ids with client, shop and user strings for a "DeleteSpace" call; the constructor
 * fixes that operation name.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

import java.util.List;

public class DeleteSpaceRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	/**
	 * Null until setIds; the list is held by reference, not copied, so adding ids to it after the
	 * call changes this request.
	 */
	private List<String> ids;

	public DeleteSpaceRequest() {
		setMethodName("DeleteSpace");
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

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}
}
