/*
 * Request message for a "SetPriorityTerminal" call with a car id and a type string. The type's
 * accepted values are not listed or checked in this class.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "SetPriorityTerminal".
 */
public class SetPriorityTerminalRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    private String type;

    public SetPriorityTerminalRequest() {
        super();
        setMethodName("SetPriorityTerminal");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
