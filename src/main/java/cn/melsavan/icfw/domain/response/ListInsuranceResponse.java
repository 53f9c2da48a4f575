/*
 * Holds a general list of InsuranceData and a separate list of the user's own InsuranceData.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class ListInsuranceResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * Both lists have no initializer and return null until their setters run.
	 */
	private List<InsuranceData> insuranceDatas;

	private List<InsuranceData> myInsuranceDatas;

	public ListInsuranceResponse() {

	}

	public List<InsuranceData> getInsuranceDatas() {
		return insuranceDatas;
	}

	public void setInsuranceDatas(List<InsuranceData> insuranceDatas) {
		this.insuranceDatas = insuranceDatas;
	}

	public List<InsuranceData> getMyInsuranceDatas() {
		return myInsuranceDatas;
	}

	public void setMyInsuranceDatas(List<InsuranceData> myInsuranceDatas) {
		this.myInsuranceDatas = myInsuranceDatas;
	}

}
