/*
 * Response whose setData forwards the given code to the inherited setResultCode.
 */
package cn.melsavan.icfw.domain.response;

public class StartCarCheckResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}
}
