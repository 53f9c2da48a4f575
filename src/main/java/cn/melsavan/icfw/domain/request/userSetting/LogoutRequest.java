/*
 * Request with no fields of its own; the constructor only sets the method name "Logout".
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: LogoutRequest         
* 描述: 注销
 */
public class LogoutRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public LogoutRequest() {
		this.setMethodName("Logout");
	}

}
