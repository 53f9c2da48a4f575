package cn.melsavan.module_login.mvp.model.api;

import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;

import http.LMRequest;

/**
 * ClassName: LoginMoudleBaseRequest.java
 * Description: 认证模块请求基类, 带上当前用户和当前门店
 */
public class LoginMoudleBaseRequest extends LMRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Filled from the cached login data when the request is made; "" for a visitor or when no shop
     * is stored. The setters replace them.
     */
    private String userId = "";
    private String shopId = "";

    public LoginMoudleBaseRequest() {
        super();
        userId = LoginDataManager.getInstance().getUserId();
        shopId = LoginDataManager.getInstance().getShopId();
    }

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
