/*
 * Request message naming the car and the terminal for a "CarTerminalUnbinding" call. Both ids are
 * plain strings set independently, so nothing here checks that the terminal belongs to that car.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CarTerminalUnbinding".
 */
public class CarTerminalUnbindingRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    private String terminalId;

    public CarTerminalUnbindingRequest() {
        super();
        setMethodName("CarTerminalUnbinding");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
