/*
 * Requests accelerator pedal position D with "01 49". The parent PercentageObdCommand turns the
 * reply into the percentage, so this class only supplies the request, its name from
 * AvailableCommandNames and the packed PID.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 加速踏板位置 D, A*100/255 %.
 */
public class AcceleratorPedalPositionCommand extends PercentageObdCommand {

	public AcceleratorPedalPositionCommand() {
		super("01 49");
	}

	public AcceleratorPedalPositionCommand(AcceleratorPedalPositionCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.ACCELERATOR_PEDAL_POS.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x49 = 0x149.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x149;
	}
}
