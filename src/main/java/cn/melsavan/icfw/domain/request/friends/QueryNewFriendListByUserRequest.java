/*
 * Request with no fields of its own whose constructor sets the operation name "ListFriendApply"
 * rather than a name matching the class.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryNewFriendListByUserRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	
	public QueryNewFriendListByUserRequest(){
		super();
		setMethodName("ListFriendApply");
	}
}
