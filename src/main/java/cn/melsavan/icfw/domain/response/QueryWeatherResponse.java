/*
 * Response carrying weather data as one raw JSON string, stored and returned unparsed.
 */
package cn.melsavan.icfw.domain.response;

public class QueryWeatherResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	
	private String weatherJson;

	public String getWeatherJson() {
		return weatherJson;
	}

	public void setWeatherJson(String weatherJson) {
		this.weatherJson = weatherJson;
	}
	
}
