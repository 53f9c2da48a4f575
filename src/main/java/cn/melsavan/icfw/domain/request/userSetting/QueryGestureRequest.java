/*
 * Field-less request; its constructor only sets the method name "QueryGesture", so an instance
 * carries only what it inherits from BaseRequest.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: QueryGestureRequest         
* 描述: 获取手势
 */
public class QueryGestureRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public QueryGestureRequest() {
		this.setMethodName("QueryGesture");
	}

}
