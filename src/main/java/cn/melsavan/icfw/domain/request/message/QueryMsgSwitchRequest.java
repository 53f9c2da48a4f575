/*
 * Request with no fields of its own; its only content is the operation name "QueryMsgSwitch", set
 * in the constructor.
 */
package cn.melsavan.icfw.domain.request.message;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryMsgSwitchRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	public QueryMsgSwitchRequest(){
		super();
		setMethodName("QueryMsgSwitch");
	}
}
