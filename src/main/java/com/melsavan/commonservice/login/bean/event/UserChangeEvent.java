/*
 * Immutable event that carries whether the user is now logged in, a message and the account data.
 */
package com.melsavan.commonservice.login.bean.event;

import com.melsavan.commonservice.login.bean.AccountData;

/**
 * 登录状态变化事件(EventBus): 登录成功时 login 为 true, 退出登录时为 false
 */
public class UserChangeEvent {
    private boolean login;
    private String message;
    private AccountData data;

    public UserChangeEvent(boolean login, String message, AccountData data) {
        this.login = login;
        this.message = message;
        this.data = data;
    }

    public boolean islogin() {
        return login;
    }

    public String getMessage() {
        return message;
    }

    /**
     * May be null, since the constructor accepts any value.
     */
    public AccountData getData() {
        return data;
    }
}
