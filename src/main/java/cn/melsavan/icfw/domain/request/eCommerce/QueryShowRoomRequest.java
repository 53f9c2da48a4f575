/*
 * Request with no parameters of its own; the constructor only sets the method name QueryShowRoom.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取展厅列表
 *
 */
public class QueryShowRoomRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public QueryShowRoomRequest() {
		setMethodName("QueryShowRoom");
	}
}
