/*
 * Carries one speed value as a VehicleData item tagged VEHICLE_DATA_TYPE_SPEED. getDataID returns
 * that tag, and toString prints it with the speed.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataSpeed extends VehicleData {

	private int speed = 0;

	public VehicleDataSpeed(int speed) {
		super();
		this.speed = speed;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	@Override
	public int getDataID() {
		return VEHICLE_DATA_TYPE_SPEED;
	}

	@Override
	public String toString() {
		return String.format("VEHICLE_DATA_TYPE_SPEED, ID=%d, speed=%d", getDataID(), getSpeed());
	}
}
