/*
 * Builds an "AT MR" command from the low byte of the monitor value, printed as lowercase hex with
 * no leading zero. The full int is kept for the getter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetReceiverMonitorCommand extends ObdProtocolCommand{

	private int monitor = 0;
	
	public SetReceiverMonitorCommand(int monitor)
	{
		// For example, 0x10 gives "AT MR 10", 0x5 gives "AT MR 5", and 0x1A4 keeps only "a4".
		super("AT MR " + Integer.toHexString(0xff & monitor));
		this.monitor = monitor;
	}
	
	public SetReceiverMonitorCommand(final SetReceiverMonitorCommand com)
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
		return "Set Receiver Monitor To 0x" + Integer.toHexString(0xff & monitor); 
	}

	/**
	 * Returns the unmasked value, so 0x1A4 comes back whole even though only a4 was sent.
	 */
	public int getReceiverMonitor()
	{
		return monitor;
	}
	
}
