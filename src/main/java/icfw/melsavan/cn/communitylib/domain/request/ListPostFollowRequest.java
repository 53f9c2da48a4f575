/*
 * Holds the parameters of a ListPostFollow call. The constructor registers that method name with
 * the LMRequest base, and every field is a String, including the numeric paging values.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class ListPostFollowRequest extends LMRequest {
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	/**
	 * These four fields have package access, unlike the three private ones above, so other classes
	 * in this package can read and write them without the accessors.
	 */
	String type = "";
	/**
	 * Paging defaults are index "0" and count "10", stored as text, so a caller sets a number as a
	 * string, e.g. setCount("20").
	 */
	String index = "0";
	String count = "10";
	/**
	 * Starts empty, not null, so an unset timestamp is still sent as an empty string.
	 */
	String timestamp = "";

	public ListPostFollowRequest (){
		setMethodName("ListPostFollow");
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getClientType() {
		return clientType;
	}
	public String getShopId() {
		return shopId;
	}
	public String getUserId() {
		return userId;
	}
	public String getType() {
		return type;
	}
	public String getIndex() {
		return index;
	}
	public String getCount() {
		return count;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
