/*
 * Holds a user's profile as returned by the user-info query: avatar URL, location, names,
 * birthday, contact handles, mobile, password-set flags, QR code, rank and sign-in figures. Every
 * value is a String with a plain getter and setter, so flags and counts arrive unparsed and stay
 * null until set.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryUserInfo 请求的响应消息结构体.
 */
public class QueryUserInfoResponse extends BaseResponse {

    /**
     * An explicit serialVersionUID keeps Java serialization from deriving one from this long field
     * list.
     */
    private static final long serialVersionUID = 1L;

    private String headerUrl;
    private String location;
    /**
     * gender and userGender are two separate fields; writing one leaves the other untouched, so
     * code must pick which one it reads.
     */
    private String gender;
    private String userName;
    private String realName;
    /**
     * userNickname and userNickName differ only in the case of one letter and are distinct fields
     * with distinct accessors, getUserNickname and getUserNickName; filling one does not fill the
     * other.
     */
    private String userNickname;
    /**
     * The birthday is kept as a String in whatever format it was set with; no date parsing happens
     * here.
     */
    private String birthday;
    private String qq;
    private String wchat;
    private String email;
    private String personId;
    private String userMobile;
    private String userNickName;
    /**
     * These two password flags are Strings rather than booleans, so a caller tests them by string
     * comparison and must treat null as its own case.
     */
    private String hasSetPassword;
    private String hasSetPayPassword;
    private String userGender;
    private String qrCode;
    private String rank;
    /**
     * The day count is a String; converting it to a number is left to the caller, where a null or
     * non-numeric value must be handled.
     */
    private String shopContinueSignDays;
    private String signInState;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getHasSetPassword() {
        return hasSetPassword;
    }

    public void setHasSetPassword(String hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
    }

    public String getHasSetPayPassword() {
        return hasSetPayPassword;
    }

    public void setHasSetPayPassword(String hasSetPayPassword) {
        this.hasSetPayPassword = hasSetPayPassword;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getShopContinueSignDays() {
        return shopContinueSignDays;
    }

    public void setShopContinueSignDays(String shopContinueSignDays) {
        this.shopContinueSignDays = shopContinueSignDays;
    }

    public String getSignInState() {
        return signInState;
    }

    public void setSignInState(String signInState) {
        this.signInState = signInState;
    }
}
