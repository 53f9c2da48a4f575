/*
 * Holds the id of a car application to delete; the constructor presets the method name
 * DeleteCarApply, and applyId stays null until setApplyId is called.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 删除车辆申请
 */
public class DeleteCarApplyRequest extends BaseRequest{
    private static final long serialVersionUID =1L;

    private String applyId;


    public DeleteCarApplyRequest() {
        this.setMethodName("DeleteCarApply");
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
