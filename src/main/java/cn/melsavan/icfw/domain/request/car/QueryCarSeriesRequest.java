/*
 * Asks for the car series of one brand; the constructor presets the method name QueryCarSeries,
 * and brand selects the brand and stays null until set.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取某品牌的车系信息的请求结构体
 */
public class QueryCarSeriesRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String brand;

    public QueryCarSeriesRequest() {
        this.setMethodName("QueryCarSeries");
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
