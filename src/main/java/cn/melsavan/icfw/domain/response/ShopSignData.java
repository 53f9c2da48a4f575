/*
 * Serializable holder for two String fields, shopContinueSignDays and signInState, both null until
 * set.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

public class ShopSignData implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized forms compatible when members change, instead of
	 * relying on an id computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String shopContinueSignDays;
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
