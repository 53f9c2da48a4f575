/*
 * Wraps one CouponData, stored by reference and not copied.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class PromotionData implements Serializable {

    private static final long serialVersionUID = 1L;

    private CouponData coupon;

    public CouponData getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponData coupon) {
        this.coupon = coupon;
    }
}
