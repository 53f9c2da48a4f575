/*
 * Holds the list of CarData returned for a store lookup. It is null until setCars runs.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

import java.util.List;

public class ListCarByStoreResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private List<CarData> cars;

	public ListCarByStoreResponse() {

	}

	public List<CarData> getCars() {
		return cars;
	}

	public void setCars(List<CarData> cars) {
		this.cars = cars;
	}
	
	
}
