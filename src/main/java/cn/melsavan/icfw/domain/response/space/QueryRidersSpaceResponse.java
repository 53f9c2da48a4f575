/*
 * Response for QueryRidersSpace; it adds no fields to BaseResponse.
 */
package cn.melsavan.icfw.domain.response.space;

import cn.melsavan.icfw.domain.response.BaseResponse;

/**
 * QueryRidersSpace 请求的响应消息结构体.
 */
public class QueryRidersSpaceResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
