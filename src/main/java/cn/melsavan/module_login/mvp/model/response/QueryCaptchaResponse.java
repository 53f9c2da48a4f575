/*
 * Extends LMResponse with a captchaImage string that has a getter and no setter.
 */
package cn.melsavan.module_login.mvp.model.response;

import http.LMResponse;

public class QueryCaptchaResponse extends LMResponse {
    private String captchaImage;

    public String getCaptchaImage() {
        return captchaImage;
    }
}
