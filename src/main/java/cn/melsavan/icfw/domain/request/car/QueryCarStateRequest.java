/*
 * Asks for a car's current state; the constructor presets the method name QueryCarStateEx, which
 * does not match the class name, and carId selects the car.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取用户绑定车辆及其当前车辆状态
 */
public class QueryCarStateRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private String carId;

    public QueryCarStateRequest() {
        this.setMethodName("QueryCarStateEx");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
