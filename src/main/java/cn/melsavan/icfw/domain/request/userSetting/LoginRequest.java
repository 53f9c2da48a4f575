/*
 * Request message for a "Login" call holding a weixinOpenId value, a user name and a password
 * string.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * ClassName: LoginRequest
 * Description: 账号(手机号/用户名) + 密码登录
 */
public class LoginRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String weixinOpenId;
	private String userName;
	private String userPwd;

	/**
	 * There is no explicit super() here, but Java still runs the superclass no-argument
	 * constructor before setMethodName, as in the other requests.
	 */
	public LoginRequest() {
		this.setMethodName("Login");
	}

	public String getWeixinOpenId() {
		return weixinOpenId;
	}

	public void setWeixinOpenId(String weixinOpenId) {
		this.weixinOpenId = weixinOpenId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
}
