package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 清除故障码后运行时间 A*256+B min.
 */
public class RuntimeSinceDtcClrCommand extends ObdCommand {

	public RuntimeSinceDtcClrCommand() {
		super("01 4E");
	}

	public RuntimeSinceDtcClrCommand(RuntimeSinceDtcClrCommand other) {
		super(other);
	}

	private int value = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		value = (buffer.get(2) * 256 + buffer.get(3));
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		return String.format("%d%s", value, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(value);
	}

	@Override
	public String getResultUnit() {
		return "min";
	}

	public int getMinutes() {
		return value;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.TIME_SINCE_TC_CLEARED.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x14E;
	}
}
