/*
 * Reads the MIL flag and the stored trouble-code count from the first data byte of the 01 01
 * reply; the reply's other bytes are not used.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 故障灯状态与故障码数量 (01 01): A 的最高位为 MIL, 低 7 位为码数.
 */
public class DtcNumberCommand extends ObdCommand {

	/**
	 * Ranges from 0 to 127, the low seven bits of A.
	 */
	private int codeCount = 0;
	private boolean milOn = false;

	public DtcNumberCommand() {
		super("01 01");
	}

	public DtcNumberCommand(DtcNumberCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [hh hh] of the response
		final int mil = buffer.get(2);
		// Example: A = 0x83 gives MIL on and 3 codes; A = 0x05 gives MIL off and 5 codes.
		milOn = (mil & 0x80) == 0x80;
		codeCount = mil & 0x7F;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		// Produces text such as "MIL is ON 3 codes", while getCalculatedResult() gives only the
		// count.
		final String res = milOn ? "MIL is ON" : "MIL is OFF";
		return res + " " + codeCount + " codes";
	}

	/** 码数 */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(codeCount);
	}

	public int getTotalAvailableCodes() {
		return codeCount;
	}

	public boolean getMilOn() {
		return milOn;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.DTC_NUMBER.getValue();
	}

	@Override
	public int getCommandPid() {
		return 0x101;
	}
}
