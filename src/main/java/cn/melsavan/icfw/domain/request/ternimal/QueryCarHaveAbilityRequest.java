/*
 * Request message that asks, in a "QueryCarHaveAbility" call, about one ability of one car.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarHaveAbility".
 */
public class QueryCarHaveAbilityRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    /**
     * Boxed Integer rather than int, so an unset ability is null instead of defaulting to 0.
     */
    private Integer ability;

    public QueryCarHaveAbilityRequest() {
        super();
        setMethodName("QueryCarHaveAbility");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public Integer getAbility() {
        return ability;
    }

    public void setAbility(Integer ability) {
        this.ability = ability;
    }
}
