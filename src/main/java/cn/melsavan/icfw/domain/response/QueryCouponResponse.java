/*
 * Wraps one CouponData on top of BaseResponse. getCoupon returns null until setCoupon is called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CouponData;

public class QueryCouponResponse  extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private CouponData coupon;
	public CouponData getCoupon() {
		return coupon;
	}
	public void setCoupon(CouponData coupon) {
		this.coupon = coupon;
	}
}
