/*
 * Adds no fields to BaseResponse, so a reply parsed into it carries only what BaseResponse
 * declares.
 */
package cn.melsavan.icfw.domain.response;

public class UploadLoadingStateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}
