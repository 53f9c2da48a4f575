/*
 * Changes which phone number a move-car code is bound to. The request carries both the code and
 * the new mobile, each null until set, under the method name set on construction.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 修改移动车码绑定手机
 *  
 */
public class UpdateMoveCarBindingRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String moveCarCode;
	private String mobile;
	
	public UpdateMoveCarBindingRequest() {
		super();
		setMethodName("UpdateMoveCarBinding");
	}

	public String getMoveCarCode() {
		return moveCarCode;
	}

	public void setMoveCarCode(String moveCarCode) {
		this.moveCarCode = moveCarCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
