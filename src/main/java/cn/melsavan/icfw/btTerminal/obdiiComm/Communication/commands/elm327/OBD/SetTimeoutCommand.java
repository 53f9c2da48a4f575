/*
 * Sends "AT ST" with the low byte of the timeout in unpadded lowercase hex, and keeps the full int
 * for the label and getter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetTimeoutCommand extends ObdProtocolCommand{

	private int timeout = 0;
	
	public SetTimeoutCommand(int timeout)
	{
		// For example, 0x32 gives "AT ST 32", and 300 (0x12C) keeps only 0x2C, giving "AT ST 2c".
		super("AT ST " + Integer.toHexString(0xff & timeout));
		this.timeout = timeout;
	}
	
	public SetTimeoutCommand(final SetTimeoutCommand com)
	{
		super(com);
		this.timeout = com.timeout;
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
		// Prints the masked byte, so the label matches what was sent rather than the stored int.
		return "Timeout 0x" + Integer.toHexString(0xff & timeout); 
	}

	public int getTimeout()
	{
		return timeout;
	}
	
}
