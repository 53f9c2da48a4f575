/*
 * Carries the data a client needs to fill in an order: payment methods, a default product, coupon
 * codes and promotions not yet received. Each field is a plain property with no default, so all
 * four are null until set.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CouponCodeData;
import cn.melsavan.icfw.domain.PaymentMethodData;
import cn.melsavan.icfw.domain.PromotionData;
import cn.melsavan.icfw.domain.response.showroom.ProductData;

import java.util.List;

public class FillInOrderResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private List<PaymentMethodData> paymentMethods;
	private ProductData defaultProduct;
	/**
	 * Coupon codes are CouponCodeData, whereas unReceivedCoupons holds PromotionData, so the two
	 * lists are not interchangeable.
	 */
	private List<CouponCodeData> couponCodes;
	private List<PromotionData> unReceivedCoupons;
	
	
	
	public List<PaymentMethodData> getPaymentMethods() {
		return paymentMethods;
	}
	
	
	public void setPaymentMethods(List<PaymentMethodData> paymentMethods) {
		this.paymentMethods = paymentMethods;
	}
	
	
	public ProductData getDefaultProduct() {
		return defaultProduct;
	}
	
	
	public void setDefaultProduct(ProductData defaultProduct) {
		this.defaultProduct = defaultProduct;
	}


	public List<CouponCodeData> getCouponCodes() {
		return couponCodes;
	}


	public void setCouponCodes(List<CouponCodeData> couponCodes) {
		this.couponCodes = couponCodes;
	}


	public List<PromotionData> getUnReceivedCoupons() {
		return unReceivedCoupons;
	}


	public void setUnReceivedCoupons(List<PromotionData> unReceivedCoupons) {
		this.unReceivedCoupons = unReceivedCoupons;
	}
	
	
}
