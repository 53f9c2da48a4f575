/*
 * Wraps one FenceInfo to create a vehicle safety fence; the constructor presets the method name
 * CreateFence, and fence stays null until setFence is called.
 */
package cn.melsavan.icfw.domain.request.carFence;

import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 创建车辆安全围栏请求消息结构体
 */
public class CreateFenceRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private FenceInfo fence;

    public CreateFenceRequest() {
        this.setMethodName("CreateFence");
    }

    public FenceInfo getFence() {
        return fence;
    }

    public void setFence(FenceInfo fence) {
        this.fence = fence;
    }
}
