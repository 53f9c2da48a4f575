/*
 * Shared base for pressure readings. performCalculations calls the overridable
 * preparePressureValue, which by default returns data byte A as kPa, and stores the result in
 * pressure. Formatting then shows kPa, or psi through getImperialUnit when useImperialUnits is
 * set.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.SystemOfUnits;

/**
 * 压力类命令的共同部分: 结果单位 kPa, 英制 psi.
 */
public abstract class PressureCommand extends ObdCommand implements SystemOfUnits {

	protected int tempValue = 0;
	protected int pressure = 0;

	public PressureCommand(String cmd) {
		super(cmd);
	}

	public PressureCommand(PressureCommand other) {
		super(other);
	}

	/** 由应答字节算出 kPa */
	protected int preparePressureValue() {
		return buffer.get(2);
	}

	@Override
	protected void performCalculations() {
		// ignore first two bytes [hh hh] of the response
		tempValue = buffer.get(2);
		// The hook runs after the header bytes are skipped, at index 2.
		pressure = preparePressureValue();
	}

	@Override
	public String getFormattedResult() {
		// Imperial output has one decimal, while metric output is a whole number, e.g. "101kPa".
		return useImperialUnits ? String.format("%.1f%s", getImperialUnit(), "psi")
				: String.format("%d%s", pressure, getResultUnit());
	}

	public int getMetricUnit() {
		return pressure;
	}

	@Override
	public String getCalculatedResult() {
		return String.valueOf(pressure);
	}

	@Override
	public String getResultUnit() {
		return "kPa";
	}

	@Override
	public float getImperialUnit() {
		// For example, 100 kPa gives about 14.5 psi.
		return pressure * 0.145037738F;
	}
}
