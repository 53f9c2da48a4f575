/*
 * Request with no fields of its own whose constructor sets the operation name
 * "QueryAttentionCarMsgList"; it carries nothing else.
 */
package cn.melsavan.icfw.domain.request.message;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryAttentionCarMsgListRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	public QueryAttentionCarMsgListRequest(){
		super();
		setMethodName("QueryAttentionCarMsgList");
	}
}
