package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * 空气流量 (A*256+B)/100 g/s.
 */
public class MassAirFlowCommand extends ObdCommand {

	public MassAirFlowCommand() {
		super("01 10");
	}

	public MassAirFlowCommand(MassAirFlowCommand other) {
		super(other);
	}

	private double maf = 0;

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {
		// ignore first two bytes [41 xx] of the response
		maf = (buffer.get(2) * 256 + buffer.get(3)) / 100.0;
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		return String.format("%.2f%s", maf, getResultUnit());
	}

	/** {@inheritDoc} */
	@Override
	public String getCalculatedResult() {
		return String.valueOf(maf);
	}

	@Override
	public String getResultUnit() {
		return "g/s";
	}

	public double getMAF() {
		return maf;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.MAF.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 01 and PID from the request string, packed together.
		return 0x110;
	}
}
