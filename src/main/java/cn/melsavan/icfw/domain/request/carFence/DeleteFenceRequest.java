/*
 * Holds the id of a safety fence to delete; the constructor presets the method name DeleteFence,
 * and fenceId stays null until it is set.
 */
package cn.melsavan.icfw.domain.request.carFence;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 删除车辆安全围栏请求
 */
public class DeleteFenceRequest extends BaseRequest{
    private static final long serialVersionUID = 1L;

    private String fenceId;

    public DeleteFenceRequest() {
        this.setMethodName("DeleteFence");
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }
}
