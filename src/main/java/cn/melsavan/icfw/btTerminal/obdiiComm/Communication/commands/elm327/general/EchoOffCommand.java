/*
 * Sends the ELM327 "AT E0" command so the adapter stops echoing sent characters. The reply is
 * returned raw, and the PID is 0 because this is no mode/PID request.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class EchoOffCommand extends ObdProtocolCommand {

	public EchoOffCommand()
	{
		super("AT E0");
	}

	public EchoOffCommand(final EchoOffCommand com)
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
		return "Echo Off";
	}
}
