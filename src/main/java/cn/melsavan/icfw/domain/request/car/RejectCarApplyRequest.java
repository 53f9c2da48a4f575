/*
 * Holds the id of a car application to reject; the constructor presets the method name
 * RejectCarApply, so it mirrors the approve request but uses its own method.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 拒绝车辆申请的请求结构体
 */
public class RejectCarApplyRequest extends BaseRequest{
    private static final long serialVersionUID = 1L;
    private String applyId;

    public RejectCarApplyRequest() {
        this.setMethodName("RejectCarApply");
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
