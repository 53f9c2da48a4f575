/*
 * Response that adds nothing to the inherited result code and error message.
 */
package cn.melsavan.icfw.domain.response;

/**
 * AddAdvice 请求的响应消息结构体.
 */
public class AddAdviceResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
