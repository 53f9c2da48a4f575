/*
 * Declares no members; it gives logout replies their own LMResponse type.
 */
package cn.melsavan.module_login.mvp.model.response;

import http.LMResponse;

public class LogoutResponse extends LMResponse {
}
