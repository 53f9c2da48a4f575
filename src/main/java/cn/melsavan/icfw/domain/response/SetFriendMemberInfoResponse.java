package cn.melsavan.icfw.domain.response;

/**
 * SetFriendMemberInfo 请求的响应消息结构体.
 */
public class SetFriendMemberInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
