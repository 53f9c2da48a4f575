/*
 * Wraps one CarMotData on top of BaseResponse. getCarMot returns null until setCarMot is called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarMotData;

public class QueryCarMotResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	private CarMotData carMot;
	public CarMotData getCarMot() {
		return carMot;
	}

	public void setCarMot(CarMotData carMot) {
		this.carMot = carMot;
	}

}
