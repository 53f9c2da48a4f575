/*
 * Wraps one CarTrackData on top of BaseResponse. getCarTrack returns null until setCarTrack is
 * called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;

public class QueryLatestCarTrackResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private CarTrackData carTrack;
	public CarTrackData getCarTrack() {
		return carTrack;
	}
	public void setCarTrack(CarTrackData carTrack) {
		this.carTrack = carTrack;
	}
}
