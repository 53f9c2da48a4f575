package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 大气压力 A kPa.
 */
public class BarometricPressureCommand extends PressureCommand {

	public BarometricPressureCommand() {
		super("01 33");
	}

	public BarometricPressureCommand(BarometricPressureCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.BAROMETRIC_PRESSURE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x133;
	}
}
