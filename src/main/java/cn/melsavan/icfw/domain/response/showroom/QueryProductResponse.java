/*
 * Response wrapping the detail record of a single product.
 */
package cn.melsavan.icfw.domain.response.showroom;

import cn.melsavan.icfw.domain.response.BaseResponse;

/**
 * 查询某商品详情响应
 */

public class QueryProductResponse extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	
	private ProductData product;

	/**
	 * Alias of setProduct; both write the one product field, so the last call wins.
	 */
	public void setData(ProductData product) {
		this.product = product;
	}

	public ProductData getProduct() {
		return product;
	}

	public void setProduct(ProductData product) {
		this.product = product;
	}
}
