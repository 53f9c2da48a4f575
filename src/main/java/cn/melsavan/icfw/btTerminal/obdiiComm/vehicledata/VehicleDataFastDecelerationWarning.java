/*
 * Wraps a VehicleWarningStateData snapshot as the message with ID 12 and reports speed in
 * toString. Every state accessor forwards to the held snapshot instead of keeping its own copy, so
 * this object stores no readings of its own.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataFastDecelerationWarning extends VehicleData {
	
	/**
	 * Held by reference, so setters here change the same object seen by whoever else holds it. A
	 * null passed to the constructor makes every accessor and toString throw NullPointerException.
	 */
	private VehicleWarningStateData warningStateData = null;
	public VehicleDataFastDecelerationWarning(VehicleWarningStateData warningstatedata) {
		warningStateData = warningstatedata;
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
		// Each warning class in this package returns a different constant, for example 12 here and
		// 13 for the wheel warning, which is what tells them apart.
		return 12;
	}
	
	@Override
	public String toString() {
		return String.format("VEHICLE_DATA_TYPE_FAST_DECELERATION_WARNING, ID=%d, speed=%d",
				getDataID(), getSpeed());
	}
}
