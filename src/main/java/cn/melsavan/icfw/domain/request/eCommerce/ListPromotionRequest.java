/*
 * Requests promotions filtered by one type code; the constructor sets ListPromotion, and type
 * stays null until setType is called.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 拉取新闻列表
 *
 */
public class ListPromotionRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * 优惠券
	 */
	public static String Coupon = "1";
	/**
	 * 产品类型
	 */
	public static String ProductType = "2";
	/**
	 * 红包
	 */
	public static String RedPacket = "0";

	/**
	 * Callers can pass one of the static codes above, but setType accepts any string.
	 */
	private String type;

	public ListPromotionRequest() {
		setMethodName("ListPromotion");
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
