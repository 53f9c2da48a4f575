/*
 * Asks for one car's insurance details; the constructor presets the method name QueryCarInsurance,
 * and carId names the car and stays null until set.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车保险信息请求结构体
 */
public class QueryCarInsuranceRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public QueryCarInsuranceRequest() {
        this.setMethodName("QueryCarInsurance");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
