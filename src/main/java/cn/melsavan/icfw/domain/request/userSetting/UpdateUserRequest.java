/*
 * Request message for an "UpdateUser" call carrying profile fields (head, nick name, user name,
 * real name, gender, birthday, mobile, qq, wchat, email, person id and location) together with the
 * current and new password. The constructor tags the method name, and each field is an independent
 * optional string with plain accessors.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateUser".
 */
public class UpdateUserRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Current and new password sit beside the profile fields, so one request can carry both;
     * nothing here requires either.
     */
    private String userPwd;
    private String userNewPwd;
    private String head;
    private String nickName;
    private String userName;
    private String realName;
    private String gender;
    /**
     * The birthday is text; no date format or range is checked.
     */
    private String birthday;
    private String mobile;
    private String qq;
    private String wchat;
    private String email;
    /**
     * personId is a string, so any leading zeros or trailing letters are kept as given.
     */
    private String personId;
    private String location;

    /**
     * Only the method name is set, so every field starts null and an instance can be sent with
     * just some fields filled.
     */
    public UpdateUserRequest() {
        super();
        setMethodName("UpdateUser");
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserNewPwd() {
        return userNewPwd;
    }

    public void setUserNewPwd(String userNewPwd) {
        this.userNewPwd = userNewPwd;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWchat() {
        return wchat;
    }

    public void setWchat(String wchat) {
        this.wchat = wchat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
