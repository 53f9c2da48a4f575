/*
 * Response for the UpdateFleet request, carrying nothing beyond what BaseResponse holds.
 */
package cn.melsavan.icfw.domain.response;

/**
 * UpdateFleet 请求的响应消息结构体.
 */
public class UpdateFleetResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
