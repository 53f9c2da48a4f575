/*
 * Declares a serialVersionUID and no other members beyond LMResponse.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

public class CreateJoinFleetApplyResponse extends LMResponse {
	private static final long serialVersionUID = 1L;

}
