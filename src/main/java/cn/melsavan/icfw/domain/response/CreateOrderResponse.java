/*
 * Response with only the inherited result code and error message.
 */
package cn.melsavan.icfw.domain.response;

/**
 * CreateOrder 请求的响应消息结构体.
 */
public class CreateOrderResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
