/*
 * Wraps the "AT IIA" command with a single address byte; getISOInitAddr returns the value as it
 * was passed in.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.ISO;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetISOInitAddrCommand extends ObdProtocolCommand {
	private int addr = 0;
	
	public SetISOInitAddrCommand(int addr)
	{
		// Only the low byte is sent, in lowercase hex without a leading zero: 0x33 gives "AT IIA
		// 33", and 0x05 gives "AT IIA 5".
		super("AT IIA " + Integer.toHexString(addr & 0xFF));
		this.addr = addr;
	}
	
	public SetISOInitAddrCommand(SetISOInitAddrCommand other) 
	{
		super(other);
		this.addr = other.addr;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set ISO Init Address To 0x" + Integer.toHexString(addr & 0xFF);
	}
	
	public int getISOInitAddr()
	{
		return this.addr;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
