/*
 * Request that carries one friend id and is tagged with the operation name "AddFriend" when it is
 * constructed.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class AddFriendRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until setFriendId is called.
	 */
	private String friendId;
	
	public AddFriendRequest(){
		super();
		setMethodName("AddFriend");
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	
}
