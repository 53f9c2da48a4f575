/*
 * Sends "AT BRT" with the low byte of the timeout in unpadded lowercase hex, and keeps the full
 * int for the label and getter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetBaudRateTimeoutCommand extends ObdProtocolCommand{

	private int timeout = 0;
	
	public SetBaudRateTimeoutCommand(int timeout)
	{
		// For example, 0x0F gives "AT BRT f", 0x4B gives "AT BRT 4b", and 0x14B is cut to "4b".
		super("AT BRT " + Integer.toHexString(0xff & timeout));
		this.timeout = timeout;
	}
	
	public SetBaudRateTimeoutCommand(final SetBaudRateTimeoutCommand com)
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
		return "Set Baud Rate Timeout To 0x" + Integer.toHexString(0xff & timeout); 
	}

	/**
	 * Returns the stored int unmasked, which can differ from the byte placed in the command.
	 */
	public int getBaudRateTimeOut()
	{
		return timeout;
	}
	
}
