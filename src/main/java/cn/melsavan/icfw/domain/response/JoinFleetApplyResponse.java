/*
 * Response with no fields of its own beyond the base result.
 */
package cn.melsavan.icfw.domain.response;

/**
 * JoinFleetApply 请求的响应消息结构体.
 */
public class JoinFleetApplyResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
