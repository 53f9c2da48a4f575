/*
 * Request naming the QuickLoginEx method and carrying phone number, weixinOpenId and validation
 * code. These fields are set through write-only setters and stay null when left unset.
 */
package cn.melsavan.module_login.mvp.model.api;

public class QuickLoginRequest extends LoginMoudleBaseRequest {
    private String phoneNumber;

    private String weixinOpenId;

    private String validateCode;


    public QuickLoginRequest() {
        super();
        setMethodName("QuickLoginEx");
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
