package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 发动机转速 (A*256+B)/4 rpm.
 */
public class RPMCommand extends ObdCommand {

	public RPMCommand() {
		super("01 0C");
	}

	public RPMCommand(RPMCommand other) {
		super(other);
	}

	private int rpm = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		rpm = (buffer.get(2) * 256 + buffer.get(3)) / 4;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		return String.format("%d%s", rpm, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(rpm);
	}

	@Override
	public String getResultUnit() {
		return "RPM";
	}

	public int getRPM() {
		return rpm;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.ENGINE_RPM.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x10C;
	}
}
