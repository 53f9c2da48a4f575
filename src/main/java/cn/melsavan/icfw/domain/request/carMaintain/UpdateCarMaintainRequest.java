/*
 * Wraps one CarMaintainData object in a request whose constructor fixes the methodName to
 * "UpdateCarMaintain". The caller builds the data object separately and attaches it through
 * setCarMaintain.
 */
package cn.melsavan.icfw.domain.request.carMaintain;

import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateCarMaintain".
 */
public class UpdateCarMaintainRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private CarMaintainData carMaintain;

    public UpdateCarMaintainRequest() {
        super();
        setMethodName("UpdateCarMaintain");
    }

    public CarMaintainData getCarMaintain() {
        return carMaintain;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes to it show up here; null is
     * accepted.
     */
    public void setCarMaintain(CarMaintainData carMaintain) {
        this.carMaintain = carMaintain;
    }
}
