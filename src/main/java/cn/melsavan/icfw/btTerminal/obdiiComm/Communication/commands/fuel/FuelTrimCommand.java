/*
 * Reads one of four fuel trims chosen by a FuelTrim constant, which supplies the request string,
 * the name and the PID. The no-argument constructor picks short-term bank 1. performCalculations
 * overrides the percentage math with a signed scale centred on 128.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.PercentageObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.FuelTrim;

/**
 * 燃油修正 (短期/长期, 第 1/2 组): (A-128)*100/128 %.
 */
public class FuelTrimCommand extends PercentageObdCommand {

	private final FuelTrim bank;

	public FuelTrimCommand(final FuelTrim bank) {
		super(bank.buildObdCommand());
		this.bank = bank;
	}

	public FuelTrimCommand() {
		this(FuelTrim.SHORT_TERM_BANK_1);
	}

	/**
	 * 128 maps to 0, 0 maps to -100, and 255 maps to about 99.2.
	 */
	private float prepareTempValue(final int value) {
		return (value - 128) * (100.0F / 128);
	}

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [hh hh] of the response
		percentage = prepareTempValue(buffer.get(2));
	}

	public final float getValue() {
		return percentage;
	}

	public final FuelTrim getBank() {
		return bank;
	}

	/** 名称与 AvailableCommandNames 中对应组的名称相同 */
	@Override
	public String getName() {
		return bank.getBank();
	}

	@Override
	public int getCommandPid() {
		// For example, SHORT_TERM_BANK_2 gives 0x100 | 0x08 = 0x108.
		return 0x100 | bank.getValue();
	}
}
