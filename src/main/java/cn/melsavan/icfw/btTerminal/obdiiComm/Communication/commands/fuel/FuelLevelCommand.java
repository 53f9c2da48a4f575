/*
 * Requests fuel tank level with "01 2F". The parent PercentageObdCommand computes the percentage,
 * and getFuelLevel exposes that inherited field directly as a float.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 燃油液位, A*100/255 %.
 */
public class FuelLevelCommand extends PercentageObdCommand {

	public FuelLevelCommand() {
		super("01 2F");
	}

	public FuelLevelCommand(FuelLevelCommand other) {
		super(other);
	}

	public float getFuelLevel() {
		return percentage;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.FUEL_LEVEL.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x2F = 0x12F.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x12F;
	}
}
