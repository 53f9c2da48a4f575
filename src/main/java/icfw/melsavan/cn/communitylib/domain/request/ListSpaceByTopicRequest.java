/*
 * Holds the parameters of a ListSpaceByTopic call. The constructor sets that method name on
 * LMRequest, and the topic id and the paging values are all kept as strings.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

/**
 * 主题圈内的列表
 *
 */
public class ListSpaceByTopicRequest extends LMRequest{
	private  String clientType = "0";
	private  String shopId = "";
	private  String userId = "";
	/**
	 * Empty until setTopicId is called. It is package-private, like index and count, so
	 * same-package code can assign it directly.
	 */
	String topicId = "";
	/**
	 * With no setter calls, the request carries index "0" and count "10" as text.
	 */
	String index = "0";
	String count = "10";
	
	public ListSpaceByTopicRequest(){
		setMethodName("ListSpaceByTopic");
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
	public String getIndex() {
		return index;
	}
	public String getCount() {
		return count;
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
	public void setIndex(String index) {
		this.index = index;
	}
	public void setCount(String count) {
		this.count = count;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
}
