/*
 * Response whose only method, setData, passes its argument to the inherited setResultCode.
 */
package cn.melsavan.icfw.domain.response;

public class CreateTestAppointmentResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

	public void setData(String resultCode) {
		setResultCode(resultCode);
	}

}
