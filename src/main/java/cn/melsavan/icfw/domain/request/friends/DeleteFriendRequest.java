/*
 * Request that carries one friend id and is tagged with an operation name in its constructor.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class DeleteFriendRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	//friendId
	private String friendId;
	
	public DeleteFriendRequest(){
		super();
		// The name sent is "DeleteFriendApply", not "DeleteFriendEntity", which the request with
		// the same field uses.
		setMethodName("DeleteFriendApply");
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	
}
