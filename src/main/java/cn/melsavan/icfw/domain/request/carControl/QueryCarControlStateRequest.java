/*
 * Asks for a car's body state; the constructor presets the method name QueryCarBodyState rather
 * than one matching the class name, and carId names the car.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车身状态请求
 */
public class QueryCarControlStateRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public QueryCarControlStateRequest() {
        this.setMethodName("QueryCarBodyState");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
