/*
 * Splits cars into three lists, own, other and appeal, each of CarData.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

import java.util.List;

public class ListCarResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * None of these lists has an initializer, so each getter returns null, not an empty list,
	 * until its setter is called.
	 */
	private List<CarData> ownCars;
	private List<CarData> otherCars;
	private List<CarData> appealCars;

	public ListCarResponse() {

	}

	public List<CarData> getOwnCars() {
		return ownCars;
	}

	public void setOwnCars(List<CarData> ownCars) {
		this.ownCars = ownCars;
	}

	public List<CarData> getOtherCars() {
		return otherCars;
	}

	public void setOtherCars(List<CarData> otherCars) {
		this.otherCars = otherCars;
	}

	public List<CarData> getAppealCars() {
		return appealCars;
	}

	public void setAppealCars(List<CarData> appealCars) {
		this.appealCars = appealCars;
	}
}
