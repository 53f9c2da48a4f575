/*
 * Response for UpdateFriendRemark that adds one string, userImid, to BaseResponse; the string
 * stays null until its setter is called.
 */
package cn.melsavan.icfw.domain.response;

/**
 * UpdateFriendRemark 请求的响应消息结构体.
 */
public class UpdateFriendRemarkResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String userImid;

    public String getUserImid() {
        return userImid;
    }

    public void setUserImid(String userImid) {
        this.userImid = userImid;
    }
}
