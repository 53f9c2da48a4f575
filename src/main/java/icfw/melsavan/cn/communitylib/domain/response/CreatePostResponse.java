/*
 * Empty subclass of LMResponse with no fields of its own.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

public class CreatePostResponse extends LMResponse {
}
