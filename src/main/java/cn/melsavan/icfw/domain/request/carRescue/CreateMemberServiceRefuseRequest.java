/*
 * Wraps one MemberServiceRefuseData in a request whose constructor fixes the methodName to
 * "CreateMemberServiceRefuse". The data is attached afterwards through setRefuse.
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CreateMemberServiceRefuse".
 */
public class CreateMemberServiceRefuseRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private MemberServiceRefuseData refuse;

    public CreateMemberServiceRefuseRequest() {
        super();
        setMethodName("CreateMemberServiceRefuse");
    }

    public MemberServiceRefuseData getRefuse() {
        return refuse;
    }

    /**
     * Keeps the caller's object itself, not a copy, so later edits to it reach this request; null
     * is accepted.
     */
    public void setRefuse(MemberServiceRefuseData refuse) {
        this.refuse = refuse;
    }
}
