/*
 * Response with no payload beyond the base result fields.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryAdPosition 请求的响应消息结构体.
 */
public class QueryAdPositionResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
