/*
 * Request with no parameters of its own; the constructor only sets the method name
 * GetAllGroupMember.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取全部车队的车队成员列表
 *
 */
public class GetAllGroupMemberRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public GetAllGroupMemberRequest() {
        setMethodName("GetAllGroupMember");
    }
}
