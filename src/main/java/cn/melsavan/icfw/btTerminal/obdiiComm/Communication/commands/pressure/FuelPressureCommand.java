package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 燃油压力 3*A kPa.
 */
public class FuelPressureCommand extends PressureCommand {

	public FuelPressureCommand() {
		super("01 0A");
	}

	public FuelPressureCommand(FuelPressureCommand other) {
		super(other);
	}

	@Override
	protected int preparePressureValue() {
		return buffer.get(2) * 3;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.FUEL_PRESSURE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x10A;
	}
}
