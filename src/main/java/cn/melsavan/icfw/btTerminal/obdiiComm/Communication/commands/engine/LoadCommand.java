/*
 * Requests calculated engine load with "01 04". The parent PercentageObdCommand computes the
 * percentage, so this class only supplies the request, its name and the packed PID.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 发动机计算负荷, A*100/255 %.
 */
public class LoadCommand extends PercentageObdCommand {

	public LoadCommand() {
		super("01 04");
	}

	public LoadCommand(LoadCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.ENGINE_LOAD.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x04 = 0x104.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x104;
	}
}
