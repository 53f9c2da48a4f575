/*
 * Response for updating homepage privacy settings; it adds no fields beyond what LMResponse
 * supplies.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

/**
 * 用户空间隐私设置
 */
public class UpdateHomepageSettingResponse extends LMResponse {
    private static final long serialVersionUID = 1L;
}
