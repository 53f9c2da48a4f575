/*
 * Wraps a VehicleWarningStateData snapshot as the message with ID 16, with toString reporting
 * speed as the over-speed and fast-deceleration warnings do. Readings live only in the snapshot,
 * and every accessor forwards to it.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataSlidingWarning extends VehicleData {
	
	/**
	 * Kept by reference: setters change the caller's object, and a null here makes each forwarding
	 * accessor and toString throw NullPointerException.
	 */
	private VehicleWarningStateData warningStateData = null;

	public VehicleDataSlidingWarning(VehicleWarningStateData warningstatedata) {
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
		// Only this number and the toString label tell this message apart from the over-speed
		// warning, which returns 5 for the same fields.
		return 16;
	}
	
	@Override
	public String toString() {
		return String.format("VEHICLE_DATA_TYPE_SLIDING_WARNING, ID=%d, Speed=%d",
				getDataID(), getSpeed());
	}
}
