/*
 * Reads the two data bytes after the 01 02 echo as one code and renders it through DtcUtils, with
 * zero meaning no code.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 引起冻结帧存储的故障码 (01 02): 两字节故障码, 0000 表示没有.
 */
public class FreezeFrameStorageDtcCommand extends ObdCommand {

	private int code = 0;

	public FreezeFrameStorageDtcCommand() {
		super("01 02");
	}

	public FreezeFrameStorageDtcCommand(FreezeFrameStorageDtcCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [hh hh] of the response
		code = buffer.get(2) * 256 + buffer.get(3);
	}

	/** 故障码文本, 没有时为空串 */
	@Override
	public String getFormattedResult() {
		// Example: bytes 0x01 0x33 give 307 (0x0133) and "P0133"; bytes 0xC1 0x00 give "U0100".
		return code == 0 ? "" : DtcUtils.toText(code);
	}

	@Override
	public String getCalculatedResult() {
		// Returns the same text as getFormattedResult(); the raw number is available from
		// getCode().
		return getFormattedResult();
	}

	public int getCode() {
		return code;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.FREEZE_FRAME_STORAGE_DTC.getValue();
	}

	@Override
	public int getCommandPid() {
		return 0x102;
	}
}
