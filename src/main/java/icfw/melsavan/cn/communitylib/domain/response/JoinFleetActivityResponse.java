/*
 * Only a serialVersionUID is declared here, on top of LMResponse.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

public class JoinFleetActivityResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
}
