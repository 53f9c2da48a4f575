/*
 * Field-less request whose constructor sets the method name "ListAbout", which differs from the
 * class name.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: AboutRequest         
* 描述: 关于页面
 */
public class AboutRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public AboutRequest() {
		this.setMethodName("ListAbout");
	}

}
