/*
 * Requests hybrid battery pack remaining life with "01 5B". The parent PercentageObdCommand
 * computes the percentage from the reply, so this class only supplies the request, its
 * AvailableCommandNames name and the packed PID.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 混合动力电池组剩余寿命, A*100/255 %.
 */
public class HybridBatteryPackRemainingLifeCommand extends PercentageObdCommand {

	public HybridBatteryPackRemainingLifeCommand() {
		super("01 5B");
	}

	public HybridBatteryPackRemainingLifeCommand(HybridBatteryPackRemainingLifeCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.HYBRID_BATTERY_PACK_REMAINING_LIFE.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x5B = 0x15B.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x15B;
	}
}
