/*
 * Sends mode 01 PID 44 and turns the two data bytes after the response header into the equivalence
 * ratio. The ratio is kept in the inherited percentage field and returned unscaled by getRatio.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * Command Equivalent Ratio LAMBDA
 * 
 */
public class EquivalentRatioCommand extends PercentageObdCommand {

	public EquivalentRatioCommand() {
		super("01 44");
	}

	public EquivalentRatioCommand(EquivalentRatioCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// Two bytes (A*256+B) divided by 32768 in floating-point arithmetic. A=128, B=0 gives 32768/32768
		// = 1.
		percentage = (buffer.get(2).intValue() * 256 + buffer.get(3).intValue())
				/ 32768f;
	}



	/**
	 * Returns percentage as it is, not multiplied by 100, so 1.0 means a ratio of 1.
	 */
	public double getRatio() {
		return percentage;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.EQUIV_RATIO.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 1 sits in the high digit and PID 0x44 in the low byte, matching the request string.
		return 0x144;
	}

	

}
