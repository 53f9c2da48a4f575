/*
 * Fetches one product by id under the method name QueryProduct; productId stays null until set.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询产品
 *
 */
public class QueryProductRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String productId;

	public QueryProductRequest() {
		setMethodName("QueryProduct");
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
