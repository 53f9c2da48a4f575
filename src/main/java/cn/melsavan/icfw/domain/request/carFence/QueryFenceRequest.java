/*
 * Holds the id of one safety fence to look up; the constructor presets the method name QueryFence,
 * and fenceId stays null until it is set.
 */
package cn.melsavan.icfw.domain.request.carFence;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车的安全围栏请求结构体
 */
public class QueryFenceRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String fenceId;

    public QueryFenceRequest() {
        this.setMethodName("QueryFence");
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }
}
