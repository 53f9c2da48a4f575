/*
 * Builds the create request for a car-service appeal; the constructor names its method, and the
 * appeal data it carries stays null until set.
 */
package cn.melsavan.icfw.domain.request;

import cn.melsavan.icfw.domain.CarAppealData;

/**
 * 创建车务申请
 *
 */
public class CreateCarAppealRequest extends BaseRequest {

	CarAppealData carAppeal;
	
	public CreateCarAppealRequest() {
		super();
		setMethodName("CreateCarAppeal");
	}

	public CarAppealData getCarAppeal() {
		return carAppeal;
	}

	public void setCarAppeal(CarAppealData carAppeal) {
		this.carAppeal = carAppeal;
	}
}
