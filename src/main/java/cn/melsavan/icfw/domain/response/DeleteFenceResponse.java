/*
 * Response adding no fields; setData hands its argument straight to the inherited setResultCode.
 */
package cn.melsavan.icfw.domain.response;

/**
 * Define DeleteFenceResponse
 */
public class DeleteFenceResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}

}
