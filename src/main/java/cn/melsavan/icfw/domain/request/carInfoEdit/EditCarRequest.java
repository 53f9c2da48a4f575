/*
 * Bundles the car record, its insurance and its maintenance data for an edit under the method name
 * EditCar, which the constructor presets. It carries the same three objects as AddCarRequest but
 * has no type string. None of the fields has a default, so a field left unset stays null in the
 * request.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.CarInsuranceData;

/**
 * 编辑车辆请求消息结构体
 */
public class EditCarRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private CarData car;
    private CarInsuranceData carInsurance;
    private CarMaintainData carMaintain;

    public EditCarRequest() {
        this.setMethodName("EditCar");
    }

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
