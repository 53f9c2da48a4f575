package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 进气歧管绝对压力 A kPa.
 */
public class IntakeManifoldPressureCommand extends PressureCommand {

	public IntakeManifoldPressureCommand() {
		super("01 0B");
	}

	public IntakeManifoldPressureCommand(IntakeManifoldPressureCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.INTAKE_MANIFOLD_PRESSURE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x10B;
	}
}
