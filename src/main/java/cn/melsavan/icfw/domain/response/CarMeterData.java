/*
 * Serializable snapshot of meter readings: oil figures, totalMiles, voltage, speed, rotatedSpeed,
 * engineRunningTime and engineWaterTemperature. Each is held as a string, with no parsing or unit
 * handling here. Every field starts as an empty string, so a new instance returns "" from each
 * getter, and only a setter given null yields null.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

public class CarMeterData implements Serializable {

	/**
	 * Fixed at 1, so serialized snapshots remain readable across compatible edits.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * oil, totalOil, remainingOil and avgOil are independent and nothing here derives one from
	 * another, so a caller who sets totalOil must also set remainingOil if the two should agree.
	 */
	private String oil ="";
	private String totalOil = "";
	private String remainingOil = "";
	private String totalMiles = "";
	private String avgOil = "";
	private String voltage = "";
	private String speed = "";
	private String rotatedSpeed = "";
	private String engineRunningTime = "";
	private String engineWaterTemperature = "";
	public String getOil() {
		return oil;
	}
	public void setOil(String oil) {
		this.oil = oil;
	}
	public String getTotalOil() {
		return totalOil;
	}
	public void setTotalOil(String totalOil) {
		this.totalOil = totalOil;
	}
	public String getRemainingOil() {
		return remainingOil;
	}
	public void setRemainingOil(String remainingOil) {
		this.remainingOil = remainingOil;
	}
	public String getTotalMiles() {
		return totalMiles;
	}
	public void setTotalMiles(String totalMiles) {
		this.totalMiles = totalMiles;
	}
	public String getAvgOil() {
		return avgOil;
	}
	public void setAvgOil(String avgOil) {
		this.avgOil = avgOil;
	}
	public String getVoltage() {
		return voltage;
	}
	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}
	public String getSpeed() {
		return speed;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public String getRotatedSpeed() {
		return rotatedSpeed;
	}
	public void setRotatedSpeed(String rotatedSpeed) {
		this.rotatedSpeed = rotatedSpeed;
	}
	public String getEngineRunningTime() {
		return engineRunningTime;
	}
	public void setEngineRunningTime(String engineRunningTime) {
		this.engineRunningTime = engineRunningTime;
	}
	public String getEngineWaterTemperature() {
		return engineWaterTemperature;
	}
	public void setEngineWaterTemperature(String engineWaterTemperature) {
		this.engineWaterTemperature = engineWaterTemperature;
	}
}
