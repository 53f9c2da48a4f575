/*
 * Response where setData is an alias for the inherited setResultCode.
 */
package cn.melsavan.icfw.domain.response;

public class UpdatePwdResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}
}
