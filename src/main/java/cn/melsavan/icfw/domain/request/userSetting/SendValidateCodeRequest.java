/*
 * Request message for a "SendValidateCode" call carrying a uid, a captcha, a type and a phone
 * number, all as strings.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "SendValidateCode".
 */
public class SendValidateCodeRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String captcha;
    /**
     * The type string is passed on unchecked.
     */
    private String type;
    /**
     * The phone number is kept as text, so a leading plus sign or zeros are not lost; no format
     * check is done here.
     */
    private String phoneNumber;

    public SendValidateCodeRequest() {
        super();
        setMethodName("SendValidateCode");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
