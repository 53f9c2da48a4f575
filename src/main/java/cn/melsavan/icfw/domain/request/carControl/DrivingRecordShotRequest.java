/*
 * Request carrying a car id, a type and a channel type as text, with the method name set at
 * construction.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "DrivingRecordShot".
 */
public class DrivingRecordShotRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    private String type;
    /**
     * Kept separate from type; both are unchecked strings and may be null.
     */
    private String channelType;

    public DrivingRecordShotRequest() {
        super();
        setMethodName("DrivingRecordShot");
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

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
