/*
 * Holds the id of a car to remove; the constructor presets the method name RemoveCar, and carId
 * stays null until setCarId is called.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 删除车辆请求消息结构体
 */
public class RemoveCarRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public RemoveCarRequest() {
        this.setMethodName("RemoveCar");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
