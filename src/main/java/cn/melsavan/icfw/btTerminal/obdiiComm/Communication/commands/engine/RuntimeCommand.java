package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 发动机启动后运行时间 A*256+B 秒, 显示为 hh:mm:ss.
 */
public class RuntimeCommand extends ObdCommand {

	public RuntimeCommand() {
		super("01 1F");
	}

	public RuntimeCommand(RuntimeCommand other) {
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
		return String.format("%02d:%02d:%02d", value / 3600, (value % 3600) / 60, value % 60);
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(value);
	}

	@Override
	public String getResultUnit() {
		return "";
	}

	public int getSeconds() {
		return value;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.ENGINE_RUNTIME.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x11F;
	}
}
