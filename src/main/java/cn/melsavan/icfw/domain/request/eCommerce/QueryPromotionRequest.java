/*
 * Fetches the content of one promotion by id under the method name QueryPromotion; id is null
 * until setId is called.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询新闻内容
 *
 */
public class QueryPromotionRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String id;

	public QueryPromotionRequest() {
		setMethodName("QueryPromotion");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
