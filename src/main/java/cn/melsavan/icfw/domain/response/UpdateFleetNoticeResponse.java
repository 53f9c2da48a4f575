/*
 * Response type with no members beyond its serialVersionUID.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateFleetNoticeResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
