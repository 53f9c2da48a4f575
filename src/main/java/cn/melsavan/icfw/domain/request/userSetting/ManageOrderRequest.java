/*
 * Request with no fields of its own; the constructor only sets the method name "ManageOrder", so
 * it carries nothing beyond what BaseRequest holds.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: ManageOrderRequest         
* 描述: 单据查询
 */
public class ManageOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ManageOrderRequest() {
		this.setMethodName("ManageOrder");
	}

}
