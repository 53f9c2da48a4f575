/*
 * Bundles a car with its maintenance and insurance records on top of the BaseResponse fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;

public class QueryCarCheckExpireResponse extends BaseResponse{
	
	private static final long serialVersionUID = 1L;
	/**
	 * All three fields start null and their getters return them unchanged, so callers must
	 * null-check each one. This differs from the lazily filled getters of QueryCarInfoResponse.
	 */
	private CarData car;
	private CarMaintainData carMaintain;
	private CarInsuranceData carInsurance;
	public CarData getCar() {
		return car;
	}
	public void setCar(CarData car) {
		this.car = car;
	}
	public CarMaintainData getCarMaintain() {
		return carMaintain;
	}
	public void setCarMaintain(CarMaintainData carMaintain) {
		this.carMaintain = carMaintain;
	}
	public CarInsuranceData getCarInsurance() {
		return carInsurance;
	}
	public void setCarInsurance(CarInsuranceData carInsurance) {
		this.carInsurance = carInsurance;
	}

}
