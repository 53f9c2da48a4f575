/*
 * Offers car series data in three independent shapes on top of BaseResponse: a plain list of
 * strings, a map from string keys to string lists, and a list of SeriesData.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.response.showroom.SeriesData;

import java.util.List;
import java.util.Map;

public class QueryCarSeriesResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private Map<String, List<String>> seriesMap;
	private List<String> series;
	private List<SeriesData> serieDatas;
	
	public List<String> getSeries() {
		return series;
	}
	public void setSeries(List<String> series) {
		this.series = series;
	}
	/**
	 * setData simply forwards to setSeries. It fills only the series list and leaves seriesMap and
	 * serieDatas untouched.
	 */
	public void setData(List<String> series) {
		setSeries(series);
	}	
	public Map<String, List<String>> getSeriesMap() {
		return seriesMap;
	}
	public void setSeriesMap(Map<String, List<String>> seriesMap) {
		this.seriesMap = seriesMap;
	}
	public List<SeriesData> getSerieDatas() {
		return serieDatas;
	}
	public void setSerieDatas(List<SeriesData> serieDatas) {
		this.serieDatas = serieDatas;
	}
}
