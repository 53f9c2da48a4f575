/*
 * Wraps one FenceInfo to edit an existing fence; the constructor presets the method name
 * UpdateFence, not EditFence, and fence stays null until it is set.
 */
package cn.melsavan.icfw.domain.request.carFence;

import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 编辑车辆安全围栏的请求消息结构体
 */
public class EditFenceRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private FenceInfo fence;

    public EditFenceRequest() {
        this.setMethodName("UpdateFence");
    }

    public FenceInfo getFence() {
        return fence;
    }

    public void setFence(FenceInfo fence) {
        this.fence = fence;
    }
}
