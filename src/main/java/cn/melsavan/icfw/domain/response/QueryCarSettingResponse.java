/*
 * Pairs a car's data with its car-to-terminal binding data on top of the BaseResponse fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

public class QueryCarSettingResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	// 车辆信息
	private CarData carData = null;
	// 车辆与终端的绑定关系信息
	private CarTerminalBindingData carTerminalBindingData = null;
	
	/**
	 * Both fields start explicitly null and the getters return them unchanged, so callers must
	 * check each for null. Setting one leaves the other as it was.
	 */
	public CarData getCarData() {
		return carData;
	}
	public void setCarData(CarData carData) {
		this.carData = carData;
	}
	public CarTerminalBindingData getCarTerminalBindingData() {
		return carTerminalBindingData;
	}
	public void setCarTerminalBindingData(CarTerminalBindingData carTerminalBindingData) {
		this.carTerminalBindingData = carTerminalBindingData;
	}
}
