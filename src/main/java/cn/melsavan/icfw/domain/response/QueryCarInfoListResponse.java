/*
 * Splits cars into two separate lists, ownCars and otherCars, on top of the BaseResponse fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

import java.util.List;

public class QueryCarInfoListResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both lists start null and are set independently, so either may still be null while the other
	 * is filled.
	 */
	private List<CarData> ownCars;
	private List<CarData> otherCars;

	public List<CarData> getOwnCars() {
		return ownCars;
	}

	public void setOwnCars(List<CarData> ownCars) {
		this.ownCars = ownCars;
	}

	public List<CarData> getOtherCars() {
		return otherCars;
	}

	public void setOtherCars(List<CarData> otherCars) {
		this.otherCars = otherCars;
	}

}
