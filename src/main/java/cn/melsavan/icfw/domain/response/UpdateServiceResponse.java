/*
 * Response type with no state of its own beyond BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateServiceResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;	
}
