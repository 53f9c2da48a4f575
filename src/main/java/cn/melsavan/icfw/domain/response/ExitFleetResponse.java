/*
 * Response with no payload beyond the inherited result.
 */
package cn.melsavan.icfw.domain.response;

/**
 * ExitFleet 请求的响应消息结构体.
 */
public class ExitFleetResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
