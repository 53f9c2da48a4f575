/*
 * Wraps a list of SeriesData from the showroom package. The list is null until setProductSeries
 * runs, and the getter returns the stored reference.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.response.showroom.SeriesData;

import java.util.List;

public class ListProductSeriesResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private List<SeriesData> productSeries;

	public ListProductSeriesResponse() {

	}

	public List<SeriesData> getProductSeries() {
		return productSeries;
	}

	public void setProductSeries(List<SeriesData> productSeries) {
		this.productSeries = productSeries;
	}
	
	
}
