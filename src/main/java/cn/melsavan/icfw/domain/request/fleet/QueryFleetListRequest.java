/*
 * Request with no parameters of its own, sent under the method name QueryFleetList.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车队列表
 *
 */
public class QueryFleetListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public QueryFleetListRequest() {
		super();
		setMethodName("QueryFleetList");
	}
}
