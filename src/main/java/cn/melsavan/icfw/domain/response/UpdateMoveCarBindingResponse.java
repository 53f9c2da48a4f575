/*
 * Response subclass declaring no members of its own besides serialVersionUID.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateMoveCarBindingResponse extends
		BaseResponse {

	private static final long serialVersionUID = 1L;

}
