/*
 * Asks for a list of safety fences filtered by category and fleetId. The constructor comes after
 * the accessors and presets the method name ListFence. Both filters stay null until their setters
 * run.
 */
package cn.melsavan.icfw.domain.request.carFence;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车的安全围栏列表请求消息结构体
 */
public class QueryFenceListRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String category;
    private String fleetId;

    public String getCategory() { return category; }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public QueryFenceListRequest() {
        this.setMethodName("ListFence");
    }
}
