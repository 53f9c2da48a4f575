/*
 * Bundles what is needed to add a car: the car record, its insurance and maintenance data, and a
 * type string. The constructor presets the method name AddCar. Unlike EditCarInsuranceRequest and
 * EditCarSalesRequest, no field here has a default, so each field stays null until its setter
 * runs.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.CarInsuranceData;

/**
 * 添加车辆请求消息结构体
 */
public class AddCarRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private CarData car;
    private CarInsuranceData carInsurance;
    private CarMaintainData carMaintain;
    /**
     * Free-form string; the code defines no allowed values and no default for it.
     */
    private String type;

    public AddCarRequest() {
        this.setMethodName("AddCar");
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
