/*
 * Request tagged with the method name "QueryWeather" that carries one city identifier as a string.
 */
package cn.melsavan.icfw.domain.request.other;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: QueryWeatherRequest         
* 描述: 获取天气预报  
 */
public class QueryWeatherRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * Left null until setCityId is called; it is stored exactly as given.
	 */
	private String cityId;
	
	public QueryWeatherRequest(){
		this.setMethodName("QueryWeather");
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
