/*
 * Request message that sets the new-message alert value for one friend, tagged
 * "UpdateFriendNewMessageAlert" at construction. The alert value is a free-form string, so any
 * on/off encoding is decided by the receiver, not here.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateFriendNewMessageAlert".
 */
public class UpdateFriendNewMessageAlertRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String messageAlert;
    private String friendId;

    public UpdateFriendNewMessageAlertRequest() {
        super();
        setMethodName("UpdateFriendNewMessageAlert");
    }

    public String getMessageAlert() {
        return messageAlert;
    }

    public void setMessageAlert(String messageAlert) {
        this.messageAlert = messageAlert;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
