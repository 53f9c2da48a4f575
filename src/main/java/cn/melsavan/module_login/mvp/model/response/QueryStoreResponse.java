/*
 * Extends LMResponse with one ShopData, which starts null. AppInitPresenter.appStart reads its id
 * to log in.
 */
package cn.melsavan.module_login.mvp.model.response;

import com.melsavan.commonservice.login.bean.shop.ShopData;

import http.LMResponse;

public class QueryStoreResponse extends LMResponse {

    private ShopData shop;

    public ShopData getShop() {
        return shop;
    }

    public void setShop(ShopData shop) {
        this.shop = shop;
    }
}
