/*
 * Response whose setData routes the given result code into setResultCode inherited from
 * BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateServiceRecordStateResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}
}
