/*
 * Queries the move-car code and sends only the method name set on construction.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 查询移动车码
 *  
 */
public class QueryMoveCarRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public QueryMoveCarRequest() {
		super();
		setMethodName("QueryMoveCar");
	}
}
