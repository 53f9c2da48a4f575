/*
 * Response adding nothing to the inherited result code and error message.
 */
package cn.melsavan.icfw.domain.response;

/**
 * DismissFleet 请求的响应消息结构体.
 */
public class DismissFleetResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
