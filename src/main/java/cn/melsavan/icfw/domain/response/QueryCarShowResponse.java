/*
 * Holds a list of CarShowData on top of the BaseResponse fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarShowData;

import java.util.ArrayList;
import java.util.List;

public class QueryCarShowResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	/**
	 * The list starts empty, so getShows returns a non-null list unless setShows stored null.
	 */
	private List<CarShowData> shows = new ArrayList();

	public List<CarShowData> getShows() {
		return shows;
	}

	public void setShows(List<CarShowData> shows) {
		this.shows = shows;
	}
			

}
