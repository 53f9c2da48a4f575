/*
 * Request message holding a remark text and the friend id it applies to, tagged
 * "UpdateFriendRemark" at construction. An empty or null remark is stored as given, with no length
 * or content check.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateFriendRemark".
 */
public class UpdateFriendRemarkRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String remark;
    private String friendId;

    public UpdateFriendRemarkRequest() {
        super();
        setMethodName("UpdateFriendRemark");
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
