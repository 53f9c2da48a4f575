/*
 * Asks for one car's details; the constructor presets the method name QueryCar, and carId names
 * the car and stays null until set.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车辆信息请求消息结构体
 */
public class QueryCarRequest extends BaseRequest {

    private static final long serialVersionUID = -1L;
    private String carId;

    public QueryCarRequest() {
        this.setMethodName("QueryCar");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
