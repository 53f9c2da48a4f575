/*
 * Response type for the SignForPlatform request; it adds no fields to BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

/**
 * SignForPlatform 请求的响应消息结构体.
 */
public class SignForPlatformResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
