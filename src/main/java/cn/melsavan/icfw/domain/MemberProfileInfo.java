/*
 * Holds six per-member privacy and notification switches as strings, all defaulting to "1" except
 * hiddeMessage, which starts at "0".
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 资料设置
 */
public class MemberProfileInfo implements Serializable {

    /**
     * Fixed serial version id, and changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the only switch whose default is "0", while the other five start at "1".
     */
    private String hiddeMessage = "0"; // 蓝牙隐身发现
    /**
     * The switches are String values, so comparing them needs equals rather than ==.
     */
    private String newMessageAlert = "1"; // 新消息提醒
    private String verification = "1"; // 添加好友需要验证
    private String showMyBaseInfo = "1"; // 向好友展示我的基本资料
    private String showMyLinkInfo = "1"; // 向好友展示我的联系方式
    private String sendMessageToMe = "1"; // 允许陌生人发消息给我

    public String getHiddeMessage() {
        return hiddeMessage;
    }

    /**
     * The setters accept any string, including null, and nothing limits the value to "0" or "1".
     */
    public void setHiddeMessage(String hiddeMessage) {
        this.hiddeMessage = hiddeMessage;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public String getShowMyBaseInfo() {
        return showMyBaseInfo;
    }

    public void setShowMyBaseInfo(String showMyBaseInfo) {
        this.showMyBaseInfo = showMyBaseInfo;
    }

    public String getShowMyLinkInfo() {
        return showMyLinkInfo;
    }

    public void setShowMyLinkInfo(String showMyLinkInfo) {
        this.showMyLinkInfo = showMyLinkInfo;
    }

    public String getSendMessageToMe() {
        return sendMessageToMe;
    }

    public void setSendMessageToMe(String sendMessageToMe) {
        this.sendMessageToMe = sendMessageToMe;
    }

    public String getNewMessageAlert() {
        return newMessageAlert;
    }

    public void setNewMessageAlert(String newMessageAlert) {
        this.newMessageAlert = newMessageAlert;
    }
}
