/*
 * Serializable holder of the signed-in user's profile: ids, names, avatar URL, gender, mobile
 * number, default car and a role list kept as JSON text. It has only private fields with plain
 * getters and setters and does no validation, so any field may be null until it is set.
 */
package com.melsavan.commonservice.login.bean;

import java.io.Serializable;

/**
 * 当前用户信息(由 LoginDataManager 从会员数据转换而来)
 */
public class AccountData implements Serializable {
    /**
     * Fixed id for Java serialization. Changing it makes instances serialized under the old value
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 用户UUID
     */
    private String userUuid;
    /**
     * 用户imid
     */
    private String userImid;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 用户真实姓名
     */
    private String realName;
    /**
     * 用户头像
     */
    private String headUrl;
    /**
     * 性别
     */
    private String gender;
    /**
     * 用户手机号
     */
    private String mobile;
    /**
     * 默认车辆
     */
    private String defaultCarId;
    /**
     * 角色列表(JSON)
     */
    private String role;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserImid() {
        return userImid;
    }

    public void setUserImid(String userImid) {
        this.userImid = userImid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Gender is kept as a String, and this class fixes no set of allowed values for it.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Only the car id is kept here, as a String, not the car's details.
     */
    public String getDefaultCarId() {
        return defaultCarId;
    }

    public void setDefaultCarId(String defaultCarId) {
        this.defaultCarId = defaultCarId;
    }

    /**
     * Returns the raw JSON text, or null if it was never set. Callers parse it themselves.
     */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
