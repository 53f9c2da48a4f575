package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 点火提前角 A/2-64 度 (相对 1 缸上止点).
 */
public class TimingAdvanceCommand extends ObdCommand {

	public TimingAdvanceCommand() {
		super("01 0E");
	}

	public TimingAdvanceCommand(TimingAdvanceCommand other) {
		super(other);
	}

	private float timing = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		timing = buffer.get(2) / 2f - 64f;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		return String.format("%.1f%s", timing, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(timing);
	}

	@Override
	public String getResultUnit() {
		return "°";
	}

	public float getTimingAdvance() {
		return timing;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.TIMING_ADVANCE.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x10E;
	}
}
