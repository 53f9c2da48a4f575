/*
 * Request with no parameters of its own; the constructor only sets the method name
 * ListFinancialPlan.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求理财产品列表
 *
 */
public class ListFinancialPlanRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ListFinancialPlanRequest() {
		setMethodName("ListFinancialPlan");
	}

}
