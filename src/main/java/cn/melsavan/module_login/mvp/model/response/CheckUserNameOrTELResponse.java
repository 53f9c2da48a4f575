/*
 * Server reply to an account check. Besides the base LMResponse fields, it adds only a read-only
 * userId.
 */
package cn.melsavan.module_login.mvp.model.response;

import http.LMResponse;

public class CheckUserNameOrTELResponse extends LMResponse {

    /**
     * 该账号(用户名或手机号)对应的用户ID
     */
    private String userId;

    public String getUserId() {
        return userId;
    }
}
