/*
 * Holds a list of CarStateData on top of the BaseResponse fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;

import java.util.ArrayList;
import java.util.List;

public class QueryFleetCarStateListResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The list starts empty, so getCars is non-null unless setCars was given null.
	 */
	private List<CarStateData> cars = new ArrayList();

	public List<CarStateData> getCars() {
		return cars;
	}

	public void setCars(List<CarStateData> cars) {
		this.cars = cars;
	}

	
}
