/*
 * Carries one carId in a request preset to the methodName "OneKeyInsurance".
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "OneKeyInsurance".
 */
public class OneKeyInsuranceRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setCarId runs, and is stored exactly as given, without trimming.
     */
    private String carId;

    public OneKeyInsuranceRequest() {
        super();
        setMethodName("OneKeyInsurance");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
