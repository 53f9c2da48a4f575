/*
 * Request carrying a friend id and apply-info text beside the base ids, with its method name set
 * by the constructor.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 请求消息结构体, methodName "VerifyFriend".
 */
public class VerifyFriendRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String friendId;
    /**
     * Free text with no length or null check here.
     */
    private String applyInfo;

    public VerifyFriendRequest() {
        super();
        setMethodName("VerifyFriend");
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(String applyInfo) {
        this.applyInfo = applyInfo;
    }
}
