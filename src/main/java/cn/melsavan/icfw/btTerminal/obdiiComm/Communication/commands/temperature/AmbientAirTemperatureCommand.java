/*
 * Reads ambient air temperature with "01 46". The conversion and the Celsius or Fahrenheit
 * formatting come from TemperatureCommand.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 环境温度.
 */
public class AmbientAirTemperatureCommand extends TemperatureCommand {

	public AmbientAirTemperatureCommand() {
		super("01 46");
	}

	public AmbientAirTemperatureCommand(AmbientAirTemperatureCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.AMBIENT_AIR_TEMP.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x46 = 0x146.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x146;
	}
}
