/*
 * Declares no members; it gives password-change replies their own LMResponse type, as returned by
 * changePassWord.
 */
package cn.melsavan.module_login.mvp.model.response;

import http.LMResponse;

public class UpdatePwdResponse extends LMResponse {
}
