/*
 * Plain mutable holder for the readings attached to a warning: speed, rpm, engine runtime text,
 * coolant temperature, battery voltage and vehicle state type. The warning message classes keep a
 * reference to one instance and forward every accessor to it. When one instance is passed to
 * several warnings, they share it, and a setter called through any of them changes the value for
 * all.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

import java.io.Serializable;

public class VehicleWarningStateData implements Serializable {
	private int speed = 0;
    private int rpm = 0;
    private String engineRuntime = "";
	private float engineCoolantTemp = 0;
	private float batteryVoltage = 0;
	/**
	 * Public, so it can also be changed directly without going through setVehicleStateType.
	 */
	public VehicleData.VehicleStateType vehicleStateType = VehicleData.VehicleStateType.ACC_OFF_OR_UNKNOW;
	
	/**
	 * The only constructor sets every field, so the initial values above are always overwritten.
	 * It accepts null for the runtime string and for the state type.
	 */
	public VehicleWarningStateData(int Speed, int Rpm, String EngineRuntime, 
			float EngineCoolantTemp, float BatteryVoltage, VehicleData.VehicleStateType VehicleStateType){
		speed = Speed;
		rpm = Rpm;
		engineRuntime = EngineRuntime;
		engineCoolantTemp = EngineCoolantTemp;
		batteryVoltage = BatteryVoltage;
		vehicleStateType = VehicleStateType;
	}

	public VehicleData.VehicleStateType getVehicleStateType() {
		return vehicleStateType;
	}

	public void setVehicleStateType(VehicleData.VehicleStateType vehicleStateType) {
		this.vehicleStateType = vehicleStateType;
	}
	
	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getRpm() {
		return rpm;
	}

	public void setRpm(int rpm) {
		this.rpm = rpm;
	}

	public String getEngineRuntime() {
		return engineRuntime;
	}

	public void setEngineRuntime(String engineRuntime) {
		this.engineRuntime = engineRuntime;
	}

	/**
	 * @return the engineCoolantTemperature
	 */
	public float getEngineCoolantTemp() {
		return engineCoolantTemp;
	}

	/**
	 * @param engineCoolantTemp the engineCoolantTemperature to set
	 */
	public void setEngineCoolantTemp(float engineCoolantTemp) {
		this.engineCoolantTemp = engineCoolantTemp;
	}
	
	public float getBatteryVoltage() {
		return batteryVoltage;
	}

	public void setBatteryVoltage(float batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}
	
}
