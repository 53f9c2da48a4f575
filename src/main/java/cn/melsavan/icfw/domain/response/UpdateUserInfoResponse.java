/*
 * Response whose setData passes its argument straight to the inherited setResultCode.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateUserInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}
}
