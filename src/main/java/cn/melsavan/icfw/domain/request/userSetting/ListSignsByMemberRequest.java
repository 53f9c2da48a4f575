/*
 * Request message for a "ListSignsByMember" call whose only data field is a fleet id, null until
 * set and sent unchecked.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListSignsByMember".
 */
public class ListSignsByMemberRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String fleetId;

    public ListSignsByMemberRequest() {
        super();
        setMethodName("ListSignsByMember");
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }
}
