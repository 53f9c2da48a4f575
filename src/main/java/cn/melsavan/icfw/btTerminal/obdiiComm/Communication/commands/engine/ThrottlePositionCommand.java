/*
 * Requests absolute throttle position with "01 11". The parent PercentageObdCommand computes the
 * percentage, so this class only adds the request, its AvailableCommandNames name and the packed
 * PID.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 节气门绝对位置, A*100/255 %.
 */
public class ThrottlePositionCommand extends PercentageObdCommand {

	public ThrottlePositionCommand() {
		super("01 11");
	}

	public ThrottlePositionCommand(ThrottlePositionCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.THROTTLE_POS.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x11 = 0x111.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x111;
	}
}
