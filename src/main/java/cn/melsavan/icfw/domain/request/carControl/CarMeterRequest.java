/*
 * Carries a car id under the method name CarMeter, which the constructor presets; carId stays null
 * until setCarId is called.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class CarMeterRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public CarMeterRequest() {
        this.setMethodName("CarMeter");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
