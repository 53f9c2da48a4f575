/*
 * Sends "AT SD" with the low byte of the data value in unpadded lowercase hex, and keeps the full
 * int for the label and getter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SaveStoredDataCommand extends ObdProtocolCommand{

	private int data = 0;
	
	public SaveStoredDataCommand(int data)
	{
		// For example, 0xA5 gives "AT SD a5", and 0x1FF keeps only "ff".
		super("AT SD " + Integer.toHexString(0xff & data));
		this.data = data;
	}
	
	public SaveStoredDataCommand(final SaveStoredDataCommand com)
	{
		super(com);
		this.data = com.data;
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
		return "Save Stored Data 0x" + Integer.toHexString(0xff & data); 
	}

	/**
	 * Returns the unmasked value, so 0x1FF comes back whole although only ff was sent.
	 */
	public int getSaveStoredData()
	{
		return data;
	}
	
}
