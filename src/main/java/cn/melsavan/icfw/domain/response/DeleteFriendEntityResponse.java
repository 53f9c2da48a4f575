/*
 * Response with no fields of its own beyond the base result.
 */
package cn.melsavan.icfw.domain.response;

/**
 * DeleteFriendEntity 请求的响应消息结构体.
 */
public class DeleteFriendEntityResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
