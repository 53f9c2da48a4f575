/*
 * Asks for an SMS validation code for a phone number under the "SendValidateCode" method name. The
 * base constructor adds the cached user and shop ids.
 */
package cn.melsavan.module_login.mvp.model.api;

/**
 * ClassName: SendValidateCodeRequest.java
 * Description: 发送短信验证码请求 (captcha 为 uid 对应的图片验证码, type "4" 快捷登录, "1" 找回密码)
 */
public class SendValidateCodeRequest extends LoginMoudleBaseRequest {

    private static final long serialVersionUID = 1L;

    private String phoneNumber;
    private String captcha;
    private String uid;
    /**
     * All four fields start null, unlike LoginRequest's empty-string defaults, so a field whose
     * setter never runs stays null.
     */
    private String type;

    public SendValidateCodeRequest() {
        super();
        setMethodName("SendValidateCode");
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
