/*
 * Sends the ELM327 "AT Z" command to reset the adapter. The default constructor sets a 500 ms
 * delay before the reply is read. The reply is returned raw, and the PID is 0 because this is no
 * mode/PID request.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class ResetCommand extends ObdProtocolCommand {

	/**
	 * 复位后 ELM327 需要约 0.5 s 才能应答, 读之前等一下.
	 */
	public ResetCommand()
	{
		super("AT Z");
		setResponseTimeDelay(500L);
	}

	public ResetCommand(final ResetCommand com)
	{
		super(com);
	}

	@Override
	public String getFormattedResult()
	{
		return getResult();
	}

	@Override
	public int getCommandPid()
	{
		return 0;
	}

	@Override
	public String getName()
	{
		return "Reset OBD";
	}
}
