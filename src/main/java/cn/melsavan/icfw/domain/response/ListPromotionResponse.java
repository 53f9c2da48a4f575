/*
 * Response carrying a list of PromotionData; the list stays null until setPromotions runs, and the
 * getter returns the stored reference.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.PromotionData;

import java.util.List;

public class ListPromotionResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private List<PromotionData> promotions;

    public List<PromotionData> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionData> promotions) {
        this.promotions = promotions;
    }

}
