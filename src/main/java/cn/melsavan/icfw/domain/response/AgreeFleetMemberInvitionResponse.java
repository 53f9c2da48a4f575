/*
 * Response carrying only the inherited result code and error message.
 */
package cn.melsavan.icfw.domain.response;

/**
 * AgreeFleetMemberInvition 请求的响应消息结构体.
 */
public class AgreeFleetMemberInvitionResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
