/*
 * Request bean whose constructor passes "CreateSpaceComment" to the inherited setMethodName.
 * Besides the common clientType ("0" by default), shopId and userId (both empty by default), it
 * carries two separate ids, the comment text and a list of AuthorData entries, all null until set.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

import icfw.melsavan.cn.communitylib.entity.AuthorData;
import java.util.List;

public class CreateSpaceCommentRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String spaceId;
	/**
	 * Kept separate from spaceId; neither field is derived from the other, so each must be set on
	 * its own.
	 */
	private String spaceCommentId;
	private String content;
	/**
	 * The setter stores the caller's list itself, so later changes to that list show up in this
	 * request.
	 */
	private List<AuthorData> calls;

	public CreateSpaceCommentRequest() {
		setMethodName("CreateSpaceComment");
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

	public String getSpaceCommentId() {
		return spaceCommentId;
	}

	public void setSpaceCommentId(String spaceCommentId) {
		this.spaceCommentId = spaceCommentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<AuthorData> getCalls() {
		return calls;
	}

	public void setCalls(List<AuthorData> calls) {
		this.calls = calls;
	}
}
