/*
 * Asks for the list of car states and carries nothing beyond the method name set on construction.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 查询车辆状态列表
 *
 */
public class ListCarStateRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public ListCarStateRequest() {
		super();
		setMethodName("ListCarState");
	}
}
