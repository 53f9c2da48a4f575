/*
 * Request with no parameters of its own; the constructor only sets the method name
 * QueryFleetListByUser.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 拉取车队列表
 *
 */
public class QueryFleetListByUserRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public QueryFleetListByUserRequest() {
		setMethodName("QueryFleetListByUser");
	}
}
