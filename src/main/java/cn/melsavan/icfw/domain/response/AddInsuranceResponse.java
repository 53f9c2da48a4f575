/*
 * Response with no fields of its own beyond the inherited result.
 */
package cn.melsavan.icfw.domain.response;

/**
 * AddInsurance 请求的响应消息结构体.
 */
public class AddInsuranceResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
