/*
 * Request for a shop list under the method name QueryFriendShopList, carrying one free-form conent
 * string that is null by default and stored unchanged.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询附近的4s店
 *
 */
public class QueryFriendShopListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String conent;

	public QueryFriendShopListRequest() {
		setMethodName("QueryFriendShopList");
	}

	public String getConent() {
		return conent;
	}

	public void setConent(String conent) {
		this.conent = conent;
	}
}
