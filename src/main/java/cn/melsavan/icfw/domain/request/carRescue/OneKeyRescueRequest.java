/*
 * Holds a carId and a provinceName in a request whose constructor presets the methodName to
 * "OneKeyRescue".
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "OneKeyRescue".
 */
public class OneKeyRescueRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    /**
     * Free text. Whatever string the caller sets, including null or an empty one, is kept
     * unchanged.
     */
    private String provinceName;

    public OneKeyRescueRequest() {
        super();
        setMethodName("OneKeyRescue");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
