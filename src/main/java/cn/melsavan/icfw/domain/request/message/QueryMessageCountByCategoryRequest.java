/*
 * Request with no fields of its own whose constructor sets the operation name
 * "QueryMessageCountByCategory"; it carries nothing else.
 */
package cn.melsavan.icfw.domain.request.message;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryMessageCountByCategoryRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	public QueryMessageCountByCategoryRequest(){
		super();
		setMethodName("QueryMessageCountByCategory");
	}
}
