/*
 * Response type that adds nothing beyond what BaseResponse already provides.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateCarCheckExpireResponse extends
		BaseResponse {

	private static final long serialVersionUID = 1L;

}
