package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 可用 PID 01-20 位图.
 */
public class AvailablePidsCommand_01_20 extends AvailablePidsCommand {

	public AvailablePidsCommand_01_20() {
		super("01 00");
	}

	public AvailablePidsCommand_01_20(AvailablePidsCommand_01_20 other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.PIDS_01_20.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x100;
	}
}
