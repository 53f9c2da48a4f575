/*
 * Carries one car id string, which is set in the constructor and can be replaced through setCarId.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * EventBus 事件: 车辆 SOS 报警推送.
 */
public class MESSAGE_SOS implements Serializable {

    private static final long serialVersionUID = 1L;

    private String carId;

    /**
     * There is no no-argument constructor, so every instance starts with the car id passed here.
     */
    public MESSAGE_SOS(String carId) {
        this.carId = carId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
