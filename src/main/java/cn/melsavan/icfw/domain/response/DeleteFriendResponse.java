/*
 * Response carrying only the inherited result fields.
 */
package cn.melsavan.icfw.domain.response;

/**
 * DeleteFriend 请求的响应消息结构体.
 */
public class DeleteFriendResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
