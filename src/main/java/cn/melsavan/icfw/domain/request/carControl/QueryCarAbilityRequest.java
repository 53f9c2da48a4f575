/*
 * Carries a car id under the method name QueryCarAbility, which the constructor presets; carId
 * stays null until setCarId is called.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryCarAbilityRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public QueryCarAbilityRequest() {
        this.setMethodName("QueryCarAbility");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
