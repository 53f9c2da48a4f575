/*
 * Extends LMResponse with one string, continueSignDays, which stays null until setContinueSignDays
 * assigns it.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

public class CreateFleetSignResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
	private String continueSignDays;

	public String getContinueSignDays() {
		return continueSignDays;
	}


	public void setContinueSignDays(String continueSignDays) {
		this.continueSignDays = continueSignDays;
	}
	
}
