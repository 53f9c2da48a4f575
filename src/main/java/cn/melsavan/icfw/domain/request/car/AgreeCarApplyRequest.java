/*
 * Holds the id of a car application to approve; the constructor presets the method name
 * AgreeCarApply through the inherited setMethodName, so callers only set applyId.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 批准车辆申请通过
 */
public class AgreeCarApplyRequest extends BaseRequest{
    private static final long serialVersionUID = 1L;
    private String applyId;

    public AgreeCarApplyRequest() {
        this.setMethodName("AgreeCarApply");
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
