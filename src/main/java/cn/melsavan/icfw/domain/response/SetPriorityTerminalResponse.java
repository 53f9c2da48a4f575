/*
 * Response type that adds nothing to what it inherits from BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

public class SetPriorityTerminalResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
