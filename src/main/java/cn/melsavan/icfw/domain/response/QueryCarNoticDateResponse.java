/*
 * Response carrying a list of strings under noticDates, null until setNoticDates runs.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryCarNoticDateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
    private List<String> noticDates;

	public List<String> getNoticDates() {
		return noticDates;
	}



	public void setNoticDates(List<String> noticDates) {
		this.noticDates = noticDates;
	}


}
