/*
 * Asks for car brands; it adds no fields, and its constructor presets the method name
 * QueryCarBrand, which is distinct from ListBrand.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车品牌列表请求消息结构体
 */
public class QueryCarBrandRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public QueryCarBrandRequest() {
        this.setMethodName("QueryCarBrand");
    }
}
