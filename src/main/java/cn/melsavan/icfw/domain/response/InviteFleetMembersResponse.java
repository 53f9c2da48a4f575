/*
 * Response carrying nothing beyond the inherited result fields.
 */
package cn.melsavan.icfw.domain.response;

/**
 * InviteFleetMembers 请求的响应消息结构体.
 */
public class InviteFleetMembersResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
