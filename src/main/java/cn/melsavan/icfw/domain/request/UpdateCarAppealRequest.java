/*
 * Builds the update request for an existing car-service appeal; the constructor names its method,
 * and the revised appeal data stays null until set.
 */
package cn.melsavan.icfw.domain.request;

import cn.melsavan.icfw.domain.CarAppealData;

/**
 * 修改车务申请
 *
 */
public class UpdateCarAppealRequest extends BaseRequest {

	CarAppealData carAppeal;

	public UpdateCarAppealRequest() {
		super();
		setMethodName("UpdateCarAppeal");
	}

	public CarAppealData getCarAppeal() {
		return carAppeal;
	}

	public void setCarAppeal(CarAppealData carAppeal) {
		this.carAppeal = carAppeal;
	}
}
