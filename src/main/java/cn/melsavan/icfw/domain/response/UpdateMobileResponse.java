/*
 * Response whose setData simply hands its argument to the inherited setResultCode.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateMobileResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}
}
