/*
 * Adds no fields of its own beyond what BaseResponse provides.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryTBoxFaultList 请求的响应消息结构体.
 */
public class QueryTBoxFaultListResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
