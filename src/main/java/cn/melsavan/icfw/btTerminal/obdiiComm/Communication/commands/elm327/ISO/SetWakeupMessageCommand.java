/*
 * Wraps the "AT WM" command, appending the caller's message string to the command text as given.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.ISO;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetWakeupMessageCommand extends ObdProtocolCommand {
	private String message = "";
	
	public SetWakeupMessageCommand(SetWakeupMessageCommand other) 
	{
		super(other);
		this.message = other.message;
	}
	
	public SetWakeupMessageCommand(String message)
	{
		// The message is neither checked nor reformatted, so it is sent with whatever spacing and
		// case it has, and getWakeupMessage returns the same string.
		super("AT WM " + message);
		this.message = message;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set Wakeup Message To " + message;
	}
	
	public String getWakeupMessage()
	{
		return message;
	}

	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
