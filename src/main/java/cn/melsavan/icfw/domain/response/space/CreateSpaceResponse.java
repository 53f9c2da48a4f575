/*
 * Marker response for creating a space entry; it adds no fields.
 */
package cn.melsavan.icfw.domain.response.space;

import cn.melsavan.icfw.domain.response.BaseResponse;

/**
 * 创建空间响应
 */
public class CreateSpaceResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
