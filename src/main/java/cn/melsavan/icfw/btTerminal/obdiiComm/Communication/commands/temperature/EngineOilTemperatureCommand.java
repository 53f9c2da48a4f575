/*
 * Reads engine oil temperature with "01 5C". The conversion and the Celsius or Fahrenheit
 * formatting come from TemperatureCommand.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 发动机机油温度.
 */
public class EngineOilTemperatureCommand extends TemperatureCommand {

	public EngineOilTemperatureCommand() {
		super("01 5C");
	}

	public EngineOilTemperatureCommand(EngineOilTemperatureCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.ENGINE_OIL_TEMP.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x5C = 0x15C.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x15C;
	}
}
