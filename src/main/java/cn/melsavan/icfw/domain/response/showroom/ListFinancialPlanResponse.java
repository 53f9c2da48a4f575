/*
 * Response carrying the financial plans for one product.
 */
package cn.melsavan.icfw.domain.response.showroom;

import cn.melsavan.icfw.domain.response.BaseResponse;

import java.util.List;

/**
 * 查询某产品金融方案响应
 */

public class ListFinancialPlanResponse extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	private List<FinancialPlanData> financialPlans;
	
	/**
	 * Same effect as setFinancialPlans: the given list is stored by reference, not copied, so
	 * later edits to it show through getFinancialPlans.
	 */
	public void setData(List<FinancialPlanData>fps) {
		this.financialPlans = fps;
	}

	public List<FinancialPlanData> getFinancialPlans() {
		return financialPlans;
	}

	public void setFinancialPlans(List<FinancialPlanData> financialPlans) {
		this.financialPlans = financialPlans;
	}
}
