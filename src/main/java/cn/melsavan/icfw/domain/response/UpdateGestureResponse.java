/*
 * Declares no fields of its own, so its content is whatever BaseResponse defines.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateGestureResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}
