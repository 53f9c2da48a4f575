/*
 * Looks up the phone number bound to a move-car code; the code is sent as a string, and the method
 * name is set on construction.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 根据移车码查询绑定手机号
 */
public class QueryMoveCarMobileRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/** 移车码 */
	private String moveCarCode;
	
	public QueryMoveCarMobileRequest() {
		super();
		setMethodName("QueryMoveCarMobile");
	}

	
	public String getMoveCarCode() {
		return moveCarCode;
	}

	
	public void setMoveCarCode(String moveCarCode) {
		this.moveCarCode = moveCarCode;
	}

	
}
