/*
 * Request that carries a single car id under the method name CarTracking, which the constructor
 * sets; the id is null until setCarId is called.
 */
package cn.melsavan.icfw.domain.request.carTrack;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class CarTrackingRequest extends BaseRequest {
	 private static final long serialVersionUID = 1L;

	private String carId;
	
	public CarTrackingRequest() {
		setMethodName("CarTracking");
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

}
