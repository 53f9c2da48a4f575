/*
 * Extends LMResponse with a list of RecommendData entries held in recommendList.
 */
package cn.melsavan.module_login.mvp.model.response;

import cn.melsavan.module_login.mvp.model.entity.RecommendData;

import http.LMResponse;

import java.util.List;

public class ListRecommendExResponse extends LMResponse {

    /**
     * Package-private, so code in the same package can reach it without the getter. It is null
     * until set.
     */
    List<RecommendData> recommendList;

    public List<RecommendData> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendData> recommendList) {
        this.recommendList = recommendList;
    }
}
