/*
 * Describes one change to a car: its id, whether it was added, updated or deleted, optional
 * CarData, whether the current user just created it, and its driving and terminal states. Defaults
 * are an update, no CarData, not the creator and empty state strings, so a caller sets only what
 * differs.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

public class MESSAGE_CAR {

	private String carId;

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public Operation getType() {
		return type;
	}

	public void setType(Operation type) {
		this.type = type;
	}

	public CarData getCarData() {
		return carData;
	}

	public void setCarData(CarData carData) {
		this.carData = carData;
	}

	public Boolean getIscreator() {
		return iscreator;
	}

	/**
	 * iscreator is a boxed Boolean starting at false; passing null here makes getIscreator return
	 * null.
	 */
	public void setIscreator(Boolean iscreator) {
		this.iscreator = iscreator;
	}

	/**
	 *   用于告诉是不是自己刚创建的车.
	 */
	private Boolean iscreator = false;

	public String getDrivingState() {
		return drivingState;
	}

	public void setDrivingState(String drivingState) {
		this.drivingState = drivingState;
	}

	public String getTerminalState() {
		return terminalState;
	}

	public void setTerminalState(String terminalState) {
		this.terminalState = terminalState;
	}

	private CarData carData = null;

	public enum Operation {
		add,
		update,
		delete
	}

	/**
	 * Defaults to update, so a message built without setType reads as a change to an existing car.
	 */
	private Operation type = Operation.update;

	private String drivingState = ""; 	// 汽车的行驶状态
	private String terminalState = ""; // 汽车的终端状态
}
