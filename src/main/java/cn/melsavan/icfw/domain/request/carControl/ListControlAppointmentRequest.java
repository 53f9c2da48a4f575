/*
 * Asks for the remote-control appointments of one car; the constructor presets the method name
 * ListControlAppointment, and carId names the car and stays null until set.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车辆远控预约消息列表请求结构体
 */
public class ListControlAppointmentRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public ListControlAppointmentRequest() {
        this.setMethodName("ListControlAppointment");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
