/*
 * Asks for the brand list; it has no fields, only the method name ListBrand, which the constructor
 * presets.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取品牌列表请求消息结构体
 */
public class ListBrandRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public ListBrandRequest() {
        this.setMethodName("ListBrand");
    }
}
