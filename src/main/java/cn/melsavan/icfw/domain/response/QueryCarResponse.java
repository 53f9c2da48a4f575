/*
 * Wraps one CarData on top of BaseResponse with a plain getter and setter.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

public class QueryCarResponse extends BaseResponse {
    /**
     * The serialVersionUID here is -1L. Serialized copies load only into a class that declares the
     * same value.
     */
    private static final long serialVersionUID = -1L;
    private CarData car;

    public CarData getCar() {
        return car;
    }

    public void setCar(CarData car) {
        this.car = car;
    }

}
