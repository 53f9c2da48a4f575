/*
 * Holds a list of CarMotData on top of the BaseResponse fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarMotData;

import java.util.ArrayList;
import java.util.List;

public class QueryCarMotListResponse extends  BaseResponse{

	private static final long serialVersionUID = 1L;
	/**
	 * The list starts empty and is package-private. setCarMots replaces it outright, even with
	 * null.
	 */
	List<CarMotData> carMots=new ArrayList();

	public List<CarMotData> getCarMots() {
		return carMots;
	}

	public void setCarMots(List<CarMotData> carMots) {
		this.carMots = carMots;
	}


	
}
