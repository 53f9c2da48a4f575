/*
 * Carries a single rescueId in a request preset to the methodName "ListRescueProgress".
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListRescueProgress".
 */
public class ListRescueProgressRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setRescueId is called; the value is stored unchanged, with no trimming or
     * checks.
     */
    private String rescueId;

    public ListRescueProgressRequest() {
        super();
        setMethodName("ListRescueProgress");
    }

    public String getRescueId() {
        return rescueId;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }
}
