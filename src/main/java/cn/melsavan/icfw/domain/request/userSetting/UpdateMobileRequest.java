/*
 * Request tagged with the method name "UpdateMobile" that carries one userMobile string.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: UpdateMobileRequest         
* 描述: 用户更改电话号码
 */
public class UpdateMobileRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setUserMobile runs; the class does not validate the number's format.
	 */
	private String userMobile;

	public UpdateMobileRequest() {
		this.setMethodName("UpdateMobile");
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

}
