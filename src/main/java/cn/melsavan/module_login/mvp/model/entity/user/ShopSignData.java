/*
 * Carries a shop's continuous sign-in day count and sign-in state, both as plain strings.
 */
package cn.melsavan.module_login.mvp.model.entity.user;

import java.io.Serializable;

public class ShopSignData implements Serializable {
    /**
     * The id is fixed at 1, so serialized forms keep matching until this number is changed by
     * hand.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 签到天数
     */
    private String shopContinueSignDays;

    /**
     * 签到状态
     */
    private String signInState;

    public String getShopContinueSignDays() {
        return shopContinueSignDays;
    }

    public void setShopContinueSignDays(String shopContinueSignDays) {
        this.shopContinueSignDays = shopContinueSignDays;
    }

    public String getSignInState() {
        return signInState;
    }

    public void setSignInState(String signInState) {
        this.signInState = signInState;
    }
}
