/*
 * Sends the fixed "AT RD" command and reports its reply with a "0x" prefix added.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class ReadStoredDataCommand extends ObdProtocolCommand{

	public ReadStoredDataCommand()
	{
		super("AT RD");
	}
	
	public ReadStoredDataCommand(final ReadStoredDataCommand com)
	{
		super(com);
	}

	@Override
	public String getFormattedResult() 
	{
		// The reply text is prefixed as it is, so a result of "5A" is shown as "0x5A".
		return "0x" + getResult();
	}

	@Override
	public int getCommandPid() 
	{
		return 0;
	}

	@Override
	public String getName() 
	{
		return "Read Stored Data";
	}
	
}
