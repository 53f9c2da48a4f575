/*
 * Request tagged with the method name "UpdateGesture" that carries a single gesture string.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: UpdateGestureRequest         
* 描述: 设置手势
 */
public class UpdateGestureRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setGesture runs; the value is stored as given, with no length or pattern check.
	 */
	private String gesture;

	public UpdateGestureRequest() {
		this.setMethodName("UpdateGesture");
	}

	public String getGesture() {
		return gesture;
	}

	public void setGesture(String gesture) {
		this.gesture = gesture;
	}

}
