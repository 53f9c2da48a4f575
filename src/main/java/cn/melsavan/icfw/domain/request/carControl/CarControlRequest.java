/*
 * Request carrying a car id, a command string and a type string beside the base ids, with the
 * method name set at construction.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CarControl".
 */
public class CarControlRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    /**
     * The command is free text passed on unchanged; this class neither lists nor validates
     * commands.
     */
    private String command;
    private String type;

    public CarControlRequest() {
        super();
        setMethodName("CarControl");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
