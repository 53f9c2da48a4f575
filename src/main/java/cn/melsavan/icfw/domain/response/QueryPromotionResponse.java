/*
 * Holds one PromotionData. It is null until setPromotion runs, and the getter returns the same
 * instance that was set.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.PromotionData;

public class QueryPromotionResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private PromotionData Promotion;

	public PromotionData getPromotion() {
		return Promotion;
	}

	public void setPromotion(PromotionData promotion) {
		Promotion = promotion;
	}
	
}
