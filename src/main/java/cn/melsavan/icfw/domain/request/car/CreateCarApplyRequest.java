/*
 * Request adding a type and a car id to the base ids. The constructor runs the base initialization
 * first, then sets the method name.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CreateCarApply".
 */
public class CreateCarApplyRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Type is plain text; allowed values are not checked here.
     */
    private String type;
    private String carId;

    public CreateCarApplyRequest() {
        super();
        setMethodName("CreateCarApply");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
