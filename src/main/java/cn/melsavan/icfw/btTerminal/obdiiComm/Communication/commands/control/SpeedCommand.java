/*
 * Reads vehicle speed in km/h from the first data byte of the 01 0D reply and, when
 * useImperialUnits is set, formats it as mph.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.SystemOfUnits;

/**
 * 车速 A km/h.
 */
public class SpeedCommand extends ObdCommand implements SystemOfUnits {

	public SpeedCommand() {
		super("01 0D");
	}

	public SpeedCommand(SpeedCommand other) {
		super(other);
	}

	/**
	 * Ranges from 0 to 255, one unsigned byte from buffer.
	 */
	private int metricSpeed = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		metricSpeed = buffer.get(2);
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		// Example: 100 km/h prints as "100km/h", or as "62.14mph" when imperial units are on.
		return useImperialUnits ? String.format("%.2f%s", getImperialUnit(), "mph") : String.format("%d%s", metricSpeed, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		// Always gives the km/h value, whatever the unit setting.
		return String.valueOf(metricSpeed);
	}

	@Override
	public String getResultUnit() {
		return "km/h";
	}

	public int getMetricSpeed() {
		return metricSpeed;
	}

	public float getImperialSpeed() {
		return getImperialUnit();
	}

	/** km/h -> mph */
	@Override
	public float getImperialUnit() {
		// Example: 60 km/h * 0.621371192 = 37.28 mph.
		return metricSpeed * 0.621371192F;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.SPEED.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x10D;
	}
}
