/*
 * Holds CarStateData in three lists, own cars, other cars and a general cars list.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;

import java.util.ArrayList;
import java.util.List;

public class ListCarStateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * Each list starts as an empty ArrayList, so the getters return non-null lists until a setter
	 * replaces one, possibly with null.
	 */
	private List<CarStateData> ownCars = new ArrayList<CarStateData>();
	private List<CarStateData> otherCars = new ArrayList<CarStateData>();
	private List<CarStateData> cars = new ArrayList<CarStateData>();

	public ListCarStateResponse() {

	}

	public List<CarStateData> getOwnCars() {
		return ownCars;
	}

	public void setOwnCars(List<CarStateData> ownCars) {
		this.ownCars = ownCars;
	}

	public List<CarStateData> getOtherCars() {
		return otherCars;
	}

	public void setOtherCars(List<CarStateData> otherCars) {
		this.otherCars = otherCars;
	}

	public List<CarStateData> getCars() {
		return cars;
	}

	public void setCars(List<CarStateData> cars) {
		this.cars = cars;
	}

	
}
