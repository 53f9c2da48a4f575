/*
 * Response wrapping one CarMeterData snapshot, which stays null until setCarMeterData runs, so
 * readers must check for null.
 */
package cn.melsavan.icfw.domain.response;

public class CarMeterResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private CarMeterData carMeterData;

	public CarMeterData getCarMeterData() {
		return carMeterData;
	}

	public void setCarMeterData(CarMeterData carMeterData) {
		this.carMeterData = carMeterData;
	}
}
