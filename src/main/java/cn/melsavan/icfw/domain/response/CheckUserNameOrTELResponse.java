/*
 * Response adding a user id string to the inherited result fields; it is null when absent.
 */
package cn.melsavan.icfw.domain.response;

/**
 * CheckUserNameOrTEL 请求的响应消息结构体.
 */
public class CheckUserNameOrTELResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
