package cn.melsavan.icfw.domain.response;

/**
 * Create remote control appointment response
 */
public class CreateControlAppointmentResponse extends BaseResponse {

	/**
	 * define a serialVersionUID by which the class is "bound"
	 */
	private static final long serialVersionUID = 1L;

}
