/*
 * Request with no parameters of its own; the constructor only sets the method name
 * ListFleetMemberInvition.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求车队邀请
 *
 */
public class ListFleetMemberInvitionRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ListFleetMemberInvitionRequest() {
		setMethodName("ListFleetMemberInvition");
	}	
}
