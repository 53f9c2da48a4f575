/*
 * Sign-in request that passes "CreateStoreSign" to setMethodName, not a name matching the class.
 * It carries one memberPosition string, which is null until set.
 */
package cn.melsavan.icfw.domain.request.other;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求签到平台请求类
 */
public class SignForPlatformRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;

	public SignForPlatformRequest()
	{
		setMethodName("CreateStoreSign");
	}
	private String memberPosition;//地址

	public String getMemberPosition() {
		return memberPosition;
	}

	public void setMemberPosition(String memberPosition) {
		this.memberPosition = memberPosition;
	}
	
	
}
