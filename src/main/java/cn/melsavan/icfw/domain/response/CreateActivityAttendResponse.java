/*
 * Response type that adds no fields beyond those inherited from BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

public class CreateActivityAttendResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

}
