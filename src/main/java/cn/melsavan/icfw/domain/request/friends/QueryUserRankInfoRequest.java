/*
 * Request with no fields of its own; its only content is the operation name "QueryUserRankInfo",
 * set at construction.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryUserRankInfoRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	
	public QueryUserRankInfoRequest(){
		super();
		setMethodName("QueryUserRankInfo");
	}
}
