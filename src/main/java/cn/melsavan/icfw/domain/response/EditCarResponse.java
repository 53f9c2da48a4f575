/*
 * Response bundling the car, its insurance and its maintenance record; each is a separate
 * reference set independently, and unlike the other edit responses none is created up front, so
 * every getter returns null until its setter runs.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;

/**
 * 编辑车响应对象
 */
public class EditCarResponse extends BaseResponse {


    private static final long serialVersionUID = 1L;
    /**
     *编辑车响应对象-车
     */
    private CarData car;
    /**
     * 编辑车响应对象-车保险
     */
    private CarInsuranceData carInsurance;
    /**
     * 编辑车响应对象-车保养
     */
    private CarMaintainData carMaintain;

    /**
     * May return null; callers must check before dereferencing, as no default CarData is built.
     */
    public CarData getCar() {
        return car;
    }

    public void setCar(CarData car) {
        this.car = car;
    }

    public CarInsuranceData getCarInsurance() {
        return carInsurance;
    }

    public void setCarInsurance(CarInsuranceData carInsurance) {
        this.carInsurance = carInsurance;
    }

    public CarMaintainData getCarMaintain() {
        return carMaintain;
    }

    public void setCarMaintain(CarMaintainData carMaintain) {
        this.carMaintain = carMaintain;
    }

}
