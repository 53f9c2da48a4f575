package cn.melsavan.icfw.domain.response;

/**
 * Create product appointment response
 */
public class CreateProductAppointmentResponse extends BaseResponse {

	/**
	 * define a serialVersionUID by which the class is "bound"
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only forwards to setResultCode. It stores a result code, not a payload.
	 */
	public void setData(String resultCode) {
		setResultCode(resultCode);
	}

}
