/*
 * Request that carries one friend id under the operation name "DeleteFriendEntity", set in the
 * constructor.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class DeleteFriendEntityRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The constructor leaves this unset, so it stays null until setFriendId is called.
	 */
	private String friendId;
	
	public DeleteFriendEntityRequest(){
		super();
		setMethodName("DeleteFriendEntity");
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	
}
