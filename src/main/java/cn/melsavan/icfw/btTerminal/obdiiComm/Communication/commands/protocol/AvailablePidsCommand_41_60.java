package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 可用 PID 41-60 位图.
 */
public class AvailablePidsCommand_41_60 extends AvailablePidsCommand {

	public AvailablePidsCommand_41_60() {
		super("01 40");
	}

	public AvailablePidsCommand_41_60(AvailablePidsCommand_41_60 other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.PIDS_41_60.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x140;
	}
}
