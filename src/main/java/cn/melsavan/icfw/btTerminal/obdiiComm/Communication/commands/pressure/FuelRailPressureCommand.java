/*
 * Reads fuel rail pressure with "01 23". It overrides preparePressureValue to use a two-byte value
 * scaled by 10, and the formatting in kPa or psi comes from PressureCommand.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 油轨压力 (A*256+B)*10 kPa.
 */
public class FuelRailPressureCommand extends PressureCommand {

	public FuelRailPressureCommand() {
		super("01 23");
	}

	public FuelRailPressureCommand(FuelRailPressureCommand other) {
		super(other);
	}

	@Override
	protected int preparePressureValue() {
		// For example, the bytes 01 00 give 256 * 10 = 2560 kPa.
		return (buffer.get(2) * 256 + buffer.get(3)) * 10;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.FUEL_RAIL_PRESSURE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x123;
	}
}
