package cn.melsavan.icfw.domain.response;

/**
 * Delete remote control appointment response
 */
public class DeleteControlAppointmentResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;


}
