/*
 * Wheel warning message with ID 13 that pairs a shared VehicleWarningStateData snapshot with its
 * own angle value. The angle lives only in this object, while speed, rpm, runtime, coolant
 * temperature, battery voltage and state type are read and written through the held snapshot.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataFastWheelWarning extends VehicleData {
	
	/**
	 * Kept outside the snapshot, so changing it never affects other holders of the same
	 * VehicleWarningStateData.
	 */
	private float angle = 0;
	/**
	 * Not null-checked: a null snapshot makes every forwarding accessor throw
	 * NullPointerException, although getAngle and toString still work because they never touch it.
	 */
	private VehicleWarningStateData warningStateData = null;

	public VehicleDataFastWheelWarning(VehicleWarningStateData warningstatedata, float angle) {
		this.angle = angle;
		warningStateData = warningstatedata;
	}	

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public VehicleStateType getVehicleStateType(){
		return warningStateData.getVehicleStateType();
	}
	
	public void setVehicleStateType(VehicleStateType vehicleStateType){
		warningStateData.setVehicleStateType(vehicleStateType);
	}
	
	public int getSpeed() {
		return warningStateData.getSpeed();
	}

	public void setSpeed(int speed) {
		warningStateData.setSpeed(speed);
	}

	public int getRpm() {
		return warningStateData.getRpm();
	}

	public void setRpm(int rpm) {
		warningStateData.setRpm(rpm);
	}

	public String getEngineRuntime() {
		return warningStateData.getEngineRuntime();
	}

	public void setEngineRuntime(String engineRuntime) {
		warningStateData.setEngineRuntime(engineRuntime);
	}

	/**
	 * @return the engineCoolantTemperature
	 */
	public float getEngineCoolantTemp() {
		return warningStateData.getEngineCoolantTemp();
	}

	/**
	 * @param engineCoolantTemp the engineCoolantTemperature to set
	 */
	public void setEngineCoolantTemp(float engineCoolantTemp) {
		warningStateData.setEngineCoolantTemp(engineCoolantTemp);
	}
	
	public float getBatteryVoltage() {
		return warningStateData.getBatteryVoltage();
	}

	public void setBatteryVoltage(float batteryVoltage) {
		warningStateData.setBatteryVoltage(batteryVoltage);
	}
	
	@Override
	public int getDataID() {
		return 13;
	}
	
	@Override
	public String toString() {
		// %f prints six decimals using the default locale, so an angle of 12.5 appears as
		// 12.500000.
		return String.format("VEHICLE_DATA_TYPE_FAST_WHEEL_WARNING, ID=%d, angle=%f",
				getDataID(), getAngle());
	}
}
