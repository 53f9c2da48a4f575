/*
 * Asks to clear the SOS alarm of one car; the constructor presets the method name ClearSosAlarm,
 * and carId names the car and stays null until set.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 清除sos报警请求消息结构体
 */
public class ClearSosAlarmRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public ClearSosAlarmRequest() {
        this.setMethodName("ClearSosAlarm");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
