/*
 * Response for quitting a fleet activity; it adds no fields, so only the inherited LMResponse
 * state is read.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

/**
 * 退出车队活动
 */
public class QuitFleetActivityResponse extends LMResponse {
    private static final long serialVersionUID = 1L;
}
