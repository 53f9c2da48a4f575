/*
 * Adds a list of CarBrandData to BaseResponse. The list starts null rather than empty, unlike
 * several other responses here.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryCarBrandResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private List<CarBrandData> brands;

	public List<CarBrandData> getBrands() {
		return brands;
	}

	public void setBrands(List<CarBrandData> brands) {
		this.brands = brands;
	}

	
}
