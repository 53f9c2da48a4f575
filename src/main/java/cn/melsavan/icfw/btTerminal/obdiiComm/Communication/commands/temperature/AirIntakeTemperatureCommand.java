/*
 * Reads intake air temperature with "01 0F". The conversion and the Celsius or Fahrenheit
 * formatting come from TemperatureCommand.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 进气温度.
 */
public class AirIntakeTemperatureCommand extends TemperatureCommand {

	public AirIntakeTemperatureCommand() {
		super("01 0F");
	}

	public AirIntakeTemperatureCommand(AirIntakeTemperatureCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.AIR_INTAKE_TEMP.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x0F = 0x10F.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x10F;
	}
}
