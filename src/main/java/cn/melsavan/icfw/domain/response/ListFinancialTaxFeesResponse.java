/*
 * Holds two lists of TaxFeesData, tax fees and insurances.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.TaxFeesData;

import java.util.List;

public class ListFinancialTaxFeesResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both lists share the element type TaxFeesData, so only the field they sit in tells a tax
	 * entry from an insurance entry.
	 */
	private List<TaxFeesData> taxFees;
	
	private List<TaxFeesData> insurances;

	public ListFinancialTaxFeesResponse() {

	}

	public List<TaxFeesData> getTaxFees() {
		return taxFees;
	}

	public void setTaxFees(List<TaxFeesData> taxFees) {
		this.taxFees = taxFees;
	}

	public List<TaxFeesData> getInsurances() {
		return insurances;
	}

	public void setInsurances(List<TaxFeesData> insurances) {
		this.insurances = insurances;
	}
}
