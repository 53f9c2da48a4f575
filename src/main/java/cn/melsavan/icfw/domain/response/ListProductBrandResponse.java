/*
 * Wraps a list of BrandData from the showroom package. The list is null until setProductBrands
 * runs, and the getter returns the stored reference.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.response.showroom.BrandData;

import java.util.List;

public class ListProductBrandResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<BrandData> productBrands;

	public ListProductBrandResponse() {

	}

	public List<BrandData> getProductBrands() {
		return productBrands;
	}

	public void setProductBrands(List<BrandData> productBrands) {
		this.productBrands = productBrands;
	}

	
}
