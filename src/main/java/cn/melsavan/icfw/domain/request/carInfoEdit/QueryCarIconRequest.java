/*
 * Asks for the car icon list; it has no fields, and the constructor presets the method name
 * ListCarIcon rather than one matching the class name.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车标列表请求消息结构体
 */
public class QueryCarIconRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public QueryCarIconRequest() {
        this.setMethodName("ListCarIcon");
    }
}
