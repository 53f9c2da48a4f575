/*
 * Reads fuel rail pressure relative to manifold vacuum with "01 22". preparePressureValue scales a
 * two-byte value by 0.079 and rounds it, because PressureCommand stores whole kPa.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 相对进气歧管真空的油轨压力 (A*256+B)*0.079 kPa, 取整.
 */
public class FuelRailPressureRelativeCommand extends PressureCommand {

	public FuelRailPressureRelativeCommand() {
		super("01 22");
	}

	public FuelRailPressureRelativeCommand(FuelRailPressureRelativeCommand other) {
		super(other);
	}

	@Override
	protected int preparePressureValue() {
		// For example, the bytes 03 E8 give 1000 * 0.079 = 79.0, which rounds to 79 kPa.
		return Math.round((buffer.get(2) * 256 + buffer.get(3)) * 0.079f);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.FUEL_RAIL_PRESSURE_RELATIVE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x122;
	}
}
