package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

import icfw.melsavan.cn.communitylib.entity.PostData;

/**
 * Request bean whose constructor passes "CreatePost" to the inherited setMethodName, carrying a
 * PostData object alongside the common clientType, shopId and userId strings. clientType starts as
 * "0", the two ids start empty and post stays null until set; setPost keeps the caller's object
 * itself.
 */
public class CreatePostRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private PostData post;

	public CreatePostRequest() {
		setMethodName("CreatePost");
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

	public PostData getPost() {
		return post;
	}

	public void setPost(PostData post) {
		this.post = post;
	}
}
