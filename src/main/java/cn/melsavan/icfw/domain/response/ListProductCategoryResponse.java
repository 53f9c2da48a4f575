/*
 * Wraps a list of ProductCategoryData entries. The list stays null until setProductCategorys runs,
 * and the getter returns the same reference the setter received.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.ProductCategoryData;

import java.util.List;

public class ListProductCategoryResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<ProductCategoryData> productCategorys;

	public ListProductCategoryResponse() {

	}

	public List<ProductCategoryData> getProductCategorys() {
		return productCategorys;
	}

	public void setProductCategorys(List<ProductCategoryData> productCategorys) {
		this.productCategorys = productCategorys;
	}

	
}
