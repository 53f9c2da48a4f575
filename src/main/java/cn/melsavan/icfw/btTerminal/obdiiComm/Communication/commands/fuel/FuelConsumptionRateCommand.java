/*
 * Reads engine fuel rate with "01 5E". performCalculations joins the two data bytes after the 41
 * 5E header into a 16-bit count and scales it by 0.05 into L/h. The getters return that value as a
 * float, as a raw string, or as a one-decimal string with its unit.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 发动机燃油消耗率 (A*256+B)*0.05 L/h.
 */
public class FuelConsumptionRateCommand extends ObdCommand {

	public FuelConsumptionRateCommand() {
		super("01 5E");
	}

	public FuelConsumptionRateCommand(FuelConsumptionRateCommand other) {
		super(other);
	}

	/**
	 * Stays 0 until performCalculations runs. For example, the bytes 01 90 give 400 * 0.05 = 20.0
	 * L/h.
	 */
	private float fuelRate = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		fuelRate = (buffer.get(2) * 256 + buffer.get(3)) * 0.05f;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		// One decimal matches the 0.05 step once rounded, e.g. "20.0L/h".
		return String.format("%.1f%s", fuelRate, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(fuelRate);
	}

	@Override
	public String getResultUnit() {
		return "L/h";
	}

	public float getLitersPerHour() {
		return fuelRate;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.FUEL_CONSUMPTION_RATE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x15E;
	}
}
