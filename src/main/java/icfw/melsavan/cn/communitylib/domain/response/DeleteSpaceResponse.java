/*
 * Empty LMResponse subclass with no members.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

public class DeleteSpaceResponse extends LMResponse {
}
