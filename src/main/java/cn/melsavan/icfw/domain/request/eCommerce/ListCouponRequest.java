/*
 * Requests the coupon list under the method name ListCoupon. Because type starts as "1", a caller
 * that never calls setType still sends that value rather than null.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取优惠券列表
 *
 */
public class ListCouponRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String type = "1";

	public ListCouponRequest() {
		setMethodName("ListCoupon");
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
