/*
 * Adds nothing but a serialVersionUID to LMResponse.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

public class ExitFleetResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
}
