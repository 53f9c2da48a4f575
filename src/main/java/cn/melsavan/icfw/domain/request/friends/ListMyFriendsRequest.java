/*
 * Request with no fields of its own; its only content is the operation name "ListFriend", set in
 * the constructor.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class ListMyFriendsRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	public ListMyFriendsRequest(){
		super();
		setMethodName("ListFriend");
	}
}
