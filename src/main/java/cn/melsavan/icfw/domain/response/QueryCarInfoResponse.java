/*
 * Bundles a car with its insurance and maintenance records on top of BaseResponse. Unlike the
 * plain holders, each getter here creates and stores an empty object on first access when its
 * field is null.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;

public class QueryCarInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private CarData car;
	private CarInsuranceData carInsurance;
	private CarMaintainData carMaintain;
	public CarData getCar() {
		// Because of this lazy fill, getCar never returns null, and later calls return that same
		// stored instance. A missing car therefore shows up as an empty CarData rather than null.
		// setCar(null) only resets the field until the next getCar.
		if(car == null){
			car = new CarData();
		}
		return car;
	}
	public void setCar(CarData car) {
		this.car = car;
	}
	public CarInsuranceData getCarInsurance() {
		if(carInsurance == null){
			carInsurance = new CarInsuranceData();
		}
		return carInsurance;
	}
	public void setCarInsurance(CarInsuranceData carInsurance) {
		this.carInsurance = carInsurance;
	}
	public CarMaintainData getCarMaintain() {
		if(carMaintain == null){
			carMaintain = new CarMaintainData();
		}
		return carMaintain;
	}
	public void setCarMaintain(CarMaintainData carMaintain) {
		this.carMaintain = carMaintain;
	}

}
