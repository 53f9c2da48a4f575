/*
 * Asks for the most recent track point of one car: the constructor sets the method name
 * QueryCarLatestTrack, and carId stays null until it is set.
 */
package cn.melsavan.icfw.domain.request.carTrack;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询最后一条轨迹点
 *
 */
public class QueryLatestCarTrackRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String carId;

	public QueryLatestCarTrackRequest() {
		setMethodName("QueryCarLatestTrack");
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}
}
