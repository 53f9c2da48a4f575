/*
 * Asks for one car's sales details; the constructor presets the method name QueryCarSales, and
 * carId names the car and stays null until set.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车辆的销售信息请求结构体
 */
public class QueryCarSalesRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public QueryCarSalesRequest() {
        this.setMethodName("QueryCarSales");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
