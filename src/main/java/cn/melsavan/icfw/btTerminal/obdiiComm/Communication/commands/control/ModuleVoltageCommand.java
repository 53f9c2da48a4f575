package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 控制模块电压 (A*256+B)/1000 V.
 */
public class ModuleVoltageCommand extends ObdCommand {

	public ModuleVoltageCommand() {
		super("01 42");
	}

	public ModuleVoltageCommand(ModuleVoltageCommand other) {
		super(other);
	}

	private float voltage = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		voltage = (buffer.get(2) * 256 + buffer.get(3)) / 1000f;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		return String.format("%.1f%s", voltage, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(voltage);
	}

	@Override
	public String getResultUnit() {
		return "V";
	}

	public float getVoltage() {
		return voltage;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.CONTROL_MODULE_VOLTAGE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x142;
	}
}
