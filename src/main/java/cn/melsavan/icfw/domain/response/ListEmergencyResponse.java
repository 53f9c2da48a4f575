/*
 * Groups three lists of HtmlPathData under emergencies, indicators and insurances. Each getter
 * returns what its setter stored, and each list is null until set.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.HtmlPathData;

import java.util.List;

public class ListEmergencyResponse extends BaseResponse {
	/**
	 * This field is static and not final, and setSerialversionuid assigns it directly, so one call
	 * changes the value seen through every instance and through getSerialversionuid.
	 */
	private static long serialVersionUID = 1L;

	/**
	 * Package-private with no initializers, so code in this package can reach these lists
	 * directly, and each stays null until assigned.
	 */
	List<HtmlPathData> emergencys;
	List<HtmlPathData> indicators;
	List<HtmlPathData> insurances;

	public ListEmergencyResponse() {

	}

	public List<HtmlPathData> getEmergencys() {
		return emergencys;
	}

	public void setEmergencys(List<HtmlPathData> emergencys) {
		this.emergencys = emergencys;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static void setSerialversionuid(long serialVersionUID) {
		ListEmergencyResponse.serialVersionUID = serialVersionUID;
	}

	public List<HtmlPathData> getIndicators() {
		return indicators;
	}

	public void setIndicators(List<HtmlPathData> indicators) {
		this.indicators = indicators;
	}

	public List<HtmlPathData> getInsurances() {
		return insurances;
	}

	public void setInsurances(List<HtmlPathData> insurances) {
		this.insurances = insurances;
	}

}
