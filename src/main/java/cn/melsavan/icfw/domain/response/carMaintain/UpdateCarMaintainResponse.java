package cn.melsavan.icfw.domain.response.carMaintain;

import cn.melsavan.icfw.domain.response.BaseResponse;

/**
 * Adds no fields; the reply carries only what BaseResponse defines.
 */
public class UpdateCarMaintainResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;
}
