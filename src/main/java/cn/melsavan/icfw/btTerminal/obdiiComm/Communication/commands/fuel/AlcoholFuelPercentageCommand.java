/*
 * Requests the alcohol fuel percentage with "01 52". The parent PercentageObdCommand computes the
 * percentage, so this class only adds the request, its AvailableCommandNames name and the packed
 * PID.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 乙醇燃料百分比, A*100/255 %.
 */
public class AlcoholFuelPercentageCommand extends PercentageObdCommand {

	public AlcoholFuelPercentageCommand() {
		super("01 52");
	}

	public AlcoholFuelPercentageCommand(AlcoholFuelPercentageCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.ALCOHOL_FUEL_PERCENTAGE.getValue();
	}

	/**
	 * The packed PID is 0x100 | 0x52 = 0x152.
	 */
	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x152;
	}
}
