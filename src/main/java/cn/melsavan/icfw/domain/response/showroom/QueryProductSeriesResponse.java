/*
 * Response wrapping one product series record.
 */
package cn.melsavan.icfw.domain.response.showroom;

import cn.melsavan.icfw.domain.response.BaseResponse;

/**
 * 查询某产品详情响应
 */

public class QueryProductSeriesResponse extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * This field is exposed through getProductSeries and setProductSeries, not through accessors
	 * named after the field.
	 */
	private SeriesData series;

	/**
	 * Writes the same field as setProductSeries; the last call decides what getProductSeries
	 * returns.
	 */
	public void setData(SeriesData series) {
		this.series = series;
	}

	public SeriesData getProductSeries() {
		return series;
	}

	public void setProductSeries(SeriesData productSeries) {
		this.series = productSeries;
	}
}
