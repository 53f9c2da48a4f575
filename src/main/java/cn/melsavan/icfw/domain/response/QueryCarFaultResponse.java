/*
 * Response carrying a list of CarFaultCodeData under faults, null until setFaults runs; getFaults
 * returns that stored list.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryCarFaultResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<CarFaultCodeData> faults;
	
	public List<CarFaultCodeData> getFaults() {
		return faults;
	}

	public void setFaults(List<CarFaultCodeData> faults) {
		this.faults = faults;
	}

}
