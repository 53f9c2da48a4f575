/*
 * Request with no fields of its own; its only content is the operation name "QueryUserInfo", set
 * in the constructor.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryUserInfoRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	
	public QueryUserInfoRequest(){
		super();
		setMethodName("QueryUserInfo");
	}
}
