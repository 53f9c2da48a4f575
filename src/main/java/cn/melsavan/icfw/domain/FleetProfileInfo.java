/*
 * Holds the same seven privacy and contact settings as FleetMemberProfileInfo, as strings: message
 * privacy, friend verification, location and car-status sharing, profile and contact visibility,
 * and who may send messages.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

public class FleetProfileInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String messageHide; //接收对方消息的隐秘度
    private String verification; //加为好友验证
    private String shareLocation; //是否允许与好友共享位置
    private String carSituation; //是否允许好友查看车辆状况
    private String viewBaseProfile; //是否允许好友查看基本资料
    private String viewContact; //是否允许好友查看联系方式
    private String allowMessageMe;//允许谁给我发消息

    /**
     * Every setting starts as an empty string, so a fresh object reads as no value chosen, and the
     * getters return null only if a setter stores null.
     */
    public FleetProfileInfo() {
        messageHide = "";
        verification = "";
        shareLocation = "";
        carSituation = "";
        viewBaseProfile = "";
        viewContact = "";
        allowMessageMe = "";
    }

    public String getMessageHide() {
        return messageHide;
    }

    public void setMessageHide(String messageHide) {
        this.messageHide = messageHide;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public String getShareLocation() {
        return shareLocation;
    }

    public void setShareLocation(String shareLocation) {
        this.shareLocation = shareLocation;
    }

    public String getCarSituation() {
        return carSituation;
    }

    public void setCarSituation(String carSituation) {
        this.carSituation = carSituation;
    }

    public String getViewBaseProfile() {
        return viewBaseProfile;
    }

    public void setViewBaseProfile(String viewBaseProfile) {
        this.viewBaseProfile = viewBaseProfile;
    }

    public String getViewContact() {
        return viewContact;
    }

    public void setViewContact(String viewContact) {
        this.viewContact = viewContact;
    }

    public String getAllowMessageMe() {
        return allowMessageMe;
    }

    public void setAllowMessageMe(String allowMessageMe) {
        this.allowMessageMe = allowMessageMe;
    }
}
