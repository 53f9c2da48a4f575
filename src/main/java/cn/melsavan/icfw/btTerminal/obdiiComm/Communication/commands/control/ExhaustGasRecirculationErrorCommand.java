/*
 * Sends mode 01 PID 2D and turns the single data byte into an EGR error percentage centered on
 * 128. A byte of 0 gives -100, 128 gives 0, and 255 gives 99 because integer division truncates
 * 12700/128.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * Exhaust Gas Recirculation Error
 * 
 */
public class ExhaustGasRecirculationErrorCommand extends PercentageObdCommand {

	public ExhaustGasRecirculationErrorCommand() {
		super("01 2D");
	}

	public ExhaustGasRecirculationErrorCommand(
			ExhaustGasRecirculationErrorCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		//计算结果为整型百分比
		  percentage = (buffer.get(2).intValue() - 128) * 100 / 128;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.EGR_ERROR.getValue();
	}
	
	@Override
	public int getCommandPid() {
		// Mode 1 sits in the high digit and PID 0x2D in the low byte, matching the request string.
		return 0x12D;
	}
}
