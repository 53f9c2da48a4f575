/*
 * Reads engine coolant temperature with "01 05". The conversion and the Celsius or Fahrenheit
 * formatting are inherited from TemperatureCommand.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 发动机冷却液温度.
 */
public class EngineCoolantTemperatureCommand extends TemperatureCommand {

	public EngineCoolantTemperatureCommand() {
		super("01 05");
	}

	public EngineCoolantTemperatureCommand(EngineCoolantTemperatureCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.ENGINE_COOLANT_TEMP.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x05 = 0x105.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x105;
	}
}
