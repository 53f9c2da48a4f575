/*
 * Wraps a list of RecommendData entries, null until set.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.RecommendData;

import java.util.List;

public class ListRecommendExResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private, so classes in this package can read or replace it without the accessors.
	 */
	List<RecommendData> recommendList;

	public ListRecommendExResponse() {

	}

	public List<RecommendData> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<RecommendData> recommendList) {
		this.recommendList = recommendList;
	}
	
}
