/*
 * Request for a code to be generated for one coupon: the constructor sets CreateCouponCode, and
 * couponId is null until setCouponId is called.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 生成优惠券二维码
 *
 */
public class CreateCouponCodeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String couponId;

	public CreateCouponCodeRequest() {
		setMethodName("CreateCouponCode");
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
}
