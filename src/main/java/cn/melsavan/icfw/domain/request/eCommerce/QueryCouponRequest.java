/*
 * Looks up one coupon by id under the method name QueryCoupon; couponId is null until setCouponId
 * is called.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryCouponRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String couponId;

	public QueryCouponRequest() {
		setMethodName("QueryCoupon");
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
}
