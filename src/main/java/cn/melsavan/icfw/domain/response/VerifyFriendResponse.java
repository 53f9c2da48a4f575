/*
 * Response for the VerifyFriend request, carrying nothing beyond what BaseResponse holds.
 */
package cn.melsavan.icfw.domain.response;

/**
 * VerifyFriend 请求的响应消息结构体.
 */
public class VerifyFriendResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
