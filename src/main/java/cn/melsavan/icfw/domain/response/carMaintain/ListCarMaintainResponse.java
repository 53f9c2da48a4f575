/*
 * Response that bundles one car with its list of maintenance records and its driving-range and
 * count figures. Every field is a plain value that is set and read through getters and setters,
 * with no validation or conversion.
 */
package cn.melsavan.icfw.domain.response.carMaintain;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.response.BaseResponse;

import java.util.List;

/**
 * 车辆保养列表响应
 */
public class ListCarMaintainResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;
	
	private CarData car;

	/**
	 * Both range values and the count are kept as strings exactly as set. Nothing parses or checks
	 * them, so numeric work must convert them first.
	 */
	private String nowDrivingRange;

	private String nextDrivingRange;

	private String count;

	/**
	 * Stored by reference: setCarMaintains keeps the caller's list, and getCarMaintains returns
	 * that same list, so edits on either side are shared.
	 */
	private List<CarMaintainData> carMaintains;

	public CarData getCar() {
		return car;
	}

	public void setCar(CarData car) {
		this.car = car;
	}

	public String getNowDrivingRange() {
		return nowDrivingRange;
	}

	public void setNowDrivingRange(String nowDrivingRange) {
		this.nowDrivingRange = nowDrivingRange;
	}

	public String getNextDrivingRange() {
		return nextDrivingRange;
	}

	public void setNextDrivingRange(String nextDrivingRange) {
		this.nextDrivingRange = nextDrivingRange;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<CarMaintainData> getCarMaintains() {
		return carMaintains;
	}

	public void setCarMaintains(List<CarMaintainData> carMaintains) {
		this.carMaintains = carMaintains;
	}

}
