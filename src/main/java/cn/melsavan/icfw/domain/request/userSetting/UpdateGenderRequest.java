/*
 * Request tagged with the method name "UpdateGender" that carries one userGender string.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: UpdateGenderRequest         
* 描述: 修改性别  
 */
public class UpdateGenderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty string rather than null, unlike the other request fields; setUserGender
	 * can still store null.
	 */
	private String userGender = "";
	
	public UpdateGenderRequest(){
		this.setMethodName("UpdateGender");
	}

	public String getUserGender() {
		return userGender;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

}
