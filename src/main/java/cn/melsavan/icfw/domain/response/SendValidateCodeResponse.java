/*
 * Carries one validate code String; it is stored and returned unchanged, with no length or format
 * check.
 */
package cn.melsavan.icfw.domain.response;

/**
 * SendValidateCode 请求的响应消息结构体.
 */
public class SendValidateCodeResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String validateCode;

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
