/*
 * Has no fields of its own; the constructor only presets the methodName to
 * "ListMemberRescueReason", so a bare instance is already complete.
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListMemberRescueReason".
 */
public class ListMemberRescueReasonRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public ListMemberRescueReasonRequest() {
        super();
        setMethodName("ListMemberRescueReason");
    }
}
