/*
 * Wraps one CarAppealData on top of BaseResponse. getCarAppeal returns null until setCarAppeal is
 * called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarAppealData;

public class QueryCarAppealResponse extends BaseResponse {
	private CarAppealData carAppeal;

	public CarAppealData getCarAppeal() {
		return carAppeal;
	}

	public void setCarAppeal(CarAppealData carAppeal) {
		this.carAppeal = carAppeal;
	}
}
