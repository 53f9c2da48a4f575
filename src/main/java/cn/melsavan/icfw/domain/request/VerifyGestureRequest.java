/*
 * Request that passes "VerifyGesture" to setMethodName and carries one gesture string, which is
 * null until set.
 */
package cn.melsavan.icfw.domain.request;

public class VerifyGestureRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
	
	private String gesture;

	public VerifyGestureRequest() {

		setMethodName("VerifyGesture");
	}

	public String getGesture() {
		return gesture;
	}

	public void setGesture(String gesture) {
		this.gesture = gesture;
	}
	
}
