/*
 * Sends "AT MT" with the low byte of the monitor value in unpadded lowercase hex, and keeps the
 * full int for getTransmitterMonitor.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetTransmitterMonitorCommand extends ObdProtocolCommand{

	private int monitor = 0;
	
	public SetTransmitterMonitorCommand(int monitor)
	{
		// For example, 0xFE gives "AT MT fe", 0x07 gives "AT MT 7", and 0x3FE is cut to "fe".
		super("AT MT " + Integer.toHexString(0xff & monitor));
		this.monitor = monitor;
	}
	
	public SetTransmitterMonitorCommand(final SetTransmitterMonitorCommand com)
	{
		super(com);
		this.monitor = com.monitor;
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
		return "Set Transmitter Monitor To 0x" + Integer.toHexString(0xff & monitor); 
	}

	/**
	 * Returns the unmasked value, which can differ from the byte that was sent.
	 */
	public int getTransmitterMonitor()
	{
		return monitor;
	}
	
}
