/*
 * Base for the supported-PID bitmap requests. It does no parsing in performCalculations and
 * returns rawData minus its first four characters, which are the 41 xx header. Subclasses
 * therefore only supply the request, the name and the PID.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;

/**
 * 支持的 PID 位图 (01 00 / 01 20 / 01 40): 应答头 [41 xx] 之后的四个字节, 以十六进制给出.
 */
public abstract class AvailablePidsCommand extends ObdCommand {

	public AvailablePidsCommand(String command) {
		super(command);
	}

	public AvailablePidsCommand(AvailablePidsCommand other) {
		super(other);
	}

	@Override
	protected void performCalculations() {
	}

	@Override
	public String getFormattedResult() {
		return getCalculatedResult();
	}

	/** 去掉应答头 [41 xx] 后的位图, 如 "BE3EB811" */
	@Override
	public String getCalculatedResult() {
		// A reply of four characters or fewer yields "".
		return rawData.length() > 4 ? rawData.substring(4) : "";
	}
}
