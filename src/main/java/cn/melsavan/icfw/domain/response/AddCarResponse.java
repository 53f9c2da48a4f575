/*
 * Response carrying one CarData for the added car on top of BaseResponse fields; car is null until
 * setCar runs.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

public class AddCarResponse extends BaseResponse {
	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

	private CarData car;

	public CarData getCar() {
		return car;
	}

	public void setCar(CarData car) {
		this.car = car;
	}

	
}
