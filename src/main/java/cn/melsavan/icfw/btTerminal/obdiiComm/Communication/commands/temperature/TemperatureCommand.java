/*
 * Shared base for temperature readings. performCalculations subtracts 40 from data byte A to get
 * Celsius. getFormattedResult shows whole degrees C, or one-decimal Fahrenheit from
 * getImperialUnit when useImperialUnits is set.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.SystemOfUnits;

/**
 * 温度类命令的共同部分: A-40 ℃, 英制 ℉.
 */
public abstract class TemperatureCommand extends ObdCommand implements SystemOfUnits {

	private float temperature = 0.0f;

	public TemperatureCommand(String cmd) {
		super(cmd);
	}

	public TemperatureCommand(TemperatureCommand other) {
		super(other);
	}

	/**
	 * For example, byte 0x32 (50) gives 10 C, and byte 0 gives the minimum of -40 C.
	 */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [hh hh] of the response
		temperature = buffer.get(2) - 40;
	}

	@Override
	public String getFormattedResult() {
		return useImperialUnits ? String.format("%.1f%s", getImperialUnit(), "F")
				: String.format("%.0f%s", temperature, getResultUnit());
	}

	@Override
	public String getCalculatedResult() {
		return String.valueOf(temperature);
	}

	@Override
	public String getResultUnit() {
		return "C";
	}

	public float getTemperature() {
		return temperature;
	}

	@Override
	public float getImperialUnit() {
		// For example, 100 C gives 100 * 1.8 + 32 = 212 F.
		return temperature * 1.8f + 32;
	}
}
