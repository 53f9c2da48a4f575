/*
 * Carries the reply to a store sign-in, alongside whatever BaseResponse holds: the beans awarded
 * and the running sign-in count, both kept as strings with plain getters and setters and no
 * parsing.
 */
package cn.melsavan.icfw.user_module.mvp.model.api.Response;

import cn.melsavan.icfw.domain.response.BaseResponse;

public class CreateStoreSignResponse extends BaseResponse {

    /**
     * 门店签到赠送话豆数
     */
    private String bean;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    /**
     * 累计签到次数
     */
    private String shopContinueSignDays;

    public String getShopContinueSignDays() {
        return shopContinueSignDays;
    }

    public void setShopContinueSignDays(String shopContinueSignDays) {
        this.shopContinueSignDays = shopContinueSignDays;
    }
}
