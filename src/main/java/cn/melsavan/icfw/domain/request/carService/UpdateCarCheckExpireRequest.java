/*
 * Holds a type and a carId in a request preset to the methodName "UpdateCarCheckExpire"; the
 * fields mirror those of the query counterpart.
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateCarCheckExpire".
 */
public class UpdateCarCheckExpireRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * type is free text, and this class accepts any value for it, including null.
     */
    private String type;
    private String carId;

    public UpdateCarCheckExpireRequest() {
        super();
        setMethodName("UpdateCarCheckExpire");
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
