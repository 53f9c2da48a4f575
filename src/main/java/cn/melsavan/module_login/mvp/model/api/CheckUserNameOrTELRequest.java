/*
 * Request for the CheckUserNameOrTEL method carrying one account string, which defaults to empty;
 * it extends LMRequest directly, unlike the other requests.
 */
package cn.melsavan.module_login.mvp.model.api;

import http.LMRequest;

public class CheckUserNameOrTELRequest extends LMRequest {
    private String account = "";


    public CheckUserNameOrTELRequest() {
        super();
        setMethodName("CheckUserNameOrTEL");
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
