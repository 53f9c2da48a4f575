package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 清除故障码后行驶距离 A*256+B km.
 */
public class DistanceSinceDtcClrCommand extends ObdCommand {

	public DistanceSinceDtcClrCommand() {
		super("01 31");
	}

	public DistanceSinceDtcClrCommand(DistanceSinceDtcClrCommand other) {
		super(other);
	}

	private int km = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		km = (buffer.get(2) * 256 + buffer.get(3));
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		return String.format("%d%s", km, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(km);
	}

	@Override
	public String getResultUnit() {
		return "km";
	}

	public int getKm() {
		return km;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.DISTANCE_TRAVELED_AFTER_CODES_CLEARED.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x131;
	}
}
