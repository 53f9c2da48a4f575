/*
 * Request carrying a phone number, a weixinOpenId and a validateCode; its constructor sets the
 * method name "QuickLoginEx" rather than the class name.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: QuickLoginRequest         
* 描述: 快速登录
 */
public class QuickLoginRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String phoneNumber;
	private String weixinOpenId;
	/**
	 * All three fields start null and are set independently; this class neither requires any of
	 * them nor checks the code's length or format.
	 */
	private String validateCode;

	public QuickLoginRequest() {
		this.setMethodName("QuickLoginEx");
	}
	

	public String getValidateCode() {
		return validateCode;
	}


	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}


	public String getWeixinOpenId() {
		return weixinOpenId;
	}

	public void setWeixinOpenId(String weixinOpenId) {
		this.weixinOpenId = weixinOpenId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}


	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
