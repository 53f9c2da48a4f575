/*
 * Extends LMResponse with a validateCode string that has a getter and no setter.
 */
package cn.melsavan.module_login.mvp.model.response;

import http.LMResponse;

public class SendValidateCodeResponse extends LMResponse {
    private String validateCode;

    public String getValidateCode() {
        return validateCode;
    }
}
