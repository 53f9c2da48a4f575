/*
 * Fetches the annual inspection details for one car, chosen by carId, which stays null until set.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 查询车辆年检信息
 */
public class QueryCarMotRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String carId;
	
	public QueryCarMotRequest() {
		super();
		setMethodName("QueryCarMot");
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}
}
