package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 可用 PID 21-40 位图.
 */
public class AvailablePidsCommand_21_40 extends AvailablePidsCommand {

	public AvailablePidsCommand_21_40() {
		super("01 20");
	}

	public AvailablePidsCommand_21_40(AvailablePidsCommand_21_40 other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.PIDS_21_40.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x120;
	}
}
