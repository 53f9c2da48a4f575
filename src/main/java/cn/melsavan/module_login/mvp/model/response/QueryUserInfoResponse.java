/*
 * Extends LMResponse with a flat user profile: identity and contact fields, display fields,
 * account counters, car ids and plate number, password-set flags, and the same sign-in pair that
 * ShopSignData holds. Every field is a String with a plain getter and setter and no conversion.
 * Callers parse numbers, dates and flags themselves, and any field never set stays null.
 */
package cn.melsavan.module_login.mvp.model.response;

import http.LMResponse;

public class QueryUserInfoResponse extends LMResponse {

    private String userName;
    private String userMobile;
    /**
     * userGender and gender are independent fields. Neither setter touches the other, so the two
     * can disagree.
     */
    private String userGender;
    private String gender;
    private String headerUrl;
    /**
     * point and bean are kept as text, not numbers. An empty or non-numeric value passes through
     * unchanged.
     */
    private String point;
    private String bean;
    private String userNickname;
    /**
     * birthday is an unparsed string in whatever format it was set with.
     */
    private String birthday;
    private String qq;
    private String wchat;
    private String email;
    private String personId;
    private String realName;
    private String location;
    /**
     * showName is stored separately from userName, userNickname and realName and is not computed
     * from them.
     */
    private String showName;
    private String qrCode;
    private String rank;
    private String maintain;
    private String insurance;
    private String annualInspect;
    private String motCarId;
    /**
     * hasSetPassword and hasSetPayPassword are strings rather than booleans, so a check must
     * compare text. Null means the value was never set.
     */
    private String hasSetPassword;
    private String hasSetPayPassword;
    /**
     * defaultCarId, motCarId and plateNumber are separate values. Setting one does not change the
     * others.
     */
    private String defaultCarId;
    private String plateNumber;
    /**
     * Same two names as ShopSignData's fields. Nothing here copies values between the two classes.
     */
    private String shopContinueSignDays;
    private String signInState;

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getGender() {
        return gender;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getPoint() {
        return point;
    }

    public String getBean() {
        return bean;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getQq() {
        return qq;
    }

    public String getWchat() {
        return wchat;
    }

    public String getEmail() {
        return email;
    }

    public String getPersonId() {
        return personId;
    }

    public String getRealName() {
        return realName;
    }

    public String getLocation() {
        return location;
    }

    public String getShowName() {
        return showName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRank() {
        return rank;
    }

    public String getMaintain() {
        return maintain;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getAnnualInspect() {
        return annualInspect;
    }

    public String getMotCarId() {
        return motCarId;
    }

    public String getHasSetPassword() {
        return hasSetPassword;
    }

    public String getHasSetPayPassword() {
        return hasSetPayPassword;
    }

    public String getDefaultCarId() {
        return defaultCarId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getShopContinueSignDays() {
        return shopContinueSignDays;
    }

    public String getSignInState() {
        return signInState;
    }

    /**
     * Each setter stores the given reference as is, including null or empty strings. Nothing is
     * trimmed or validated.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWchat(String wchat) {
        this.wchat = wchat;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setAnnualInspect(String annualInspect) {
        this.annualInspect = annualInspect;
    }

    public void setMotCarId(String motCarId) {
        this.motCarId = motCarId;
    }

    public void setHasSetPassword(String hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
    }

    public void setHasSetPayPassword(String hasSetPayPassword) {
        this.hasSetPayPassword = hasSetPayPassword;
    }

    public void setDefaultCarId(String defaultCarId) {
        this.defaultCarId = defaultCarId;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setShopContinueSignDays(String shopContinueSignDays) {
        this.shopContinueSignDays = shopContinueSignDays;
    }

    public void setSignInState(String signInState) {
        this.signInState = signInState;
    }
}
