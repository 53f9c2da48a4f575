/*
 * Response whose setData passes the given code to the inherited setResultCode.
 */
package cn.melsavan.icfw.domain.response;

public class SetFleetMemberRemarkResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}

}
