/*
 * Shared parent of the request types, adding two id strings to LMRequest. Every subclass
 * constructor reaches it through super().
 */
package cn.melsavan.icfw.domain.request;

import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;

import http.LMRequest;

/**
 * json.jhtml 请求的基类: 在 LMRequest 的 methodName 之外带上多数请求都要的 userId 与 shopId;
 * userId 在建请求时取当前登录用户.
 */
public class BaseRequest extends LMRequest {

    private static final long serialVersionUID = 1L;

    /**
     * The initializer runs once per instance during construction. A request built before a login
     * change keeps the old id until setUserId replaces it.
     */
    private String userId = LoginDataManager.getInstance().getUserId();
    /**
     * No default; stays null unless a caller sets it.
     */
    private String shopId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
