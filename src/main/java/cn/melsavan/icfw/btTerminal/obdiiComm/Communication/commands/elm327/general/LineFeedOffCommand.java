/*
 * Sends the ELM327 "AT L0" command so the adapter stops adding line feeds to its replies. The
 * reply is returned raw, and the PID is 0 because this is no mode/PID request.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class LineFeedOffCommand extends ObdProtocolCommand {

	public LineFeedOffCommand()
	{
		super("AT L0");
	}

	public LineFeedOffCommand(final LineFeedOffCommand com)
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
		return "Line Feed Off";
	}
}
