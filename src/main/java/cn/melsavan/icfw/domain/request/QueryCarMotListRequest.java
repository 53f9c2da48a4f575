/*
 * Requests the annual inspection list under the method name ListCarMot and carries no other data.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 
 *查询车辆年检列表
 */
public class QueryCarMotListRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;

	public QueryCarMotListRequest() {
		super();
		setMethodName("ListCarMot");
	}
}
