/*
 * Request carrying one car id beside the base ids. The constructor sets the method name after the
 * base setup has read the user id.
 */
package cn.melsavan.icfw.domain.request.carMaintain;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListCarMaintain".
 */
public class ListCarMaintainRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;

    public ListCarMaintainRequest() {
        super();
        setMethodName("ListCarMaintain");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
