/*
 * Wraps the "AT CEA" command that sends one address byte, keeping the raw value for
 * getCanExtendedAddr.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetCanExtendedAddrCommand extends ObdProtocolCommand {
	private int addr = 0;
	
	public SetCanExtendedAddrCommand(int addr)
	{
		// Only the low byte is sent, in lowercase hex without padding: 0x07 gives "AT CEA 7", and
		// 0x1F3 gives "AT CEA f3" while the field still holds 0x1F3.
		super("AT CEA " + Integer.toHexString(addr & 0xFF));
		this.addr = addr;
	}
	
	public SetCanExtendedAddrCommand(SetCanExtendedAddrCommand other) 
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
		return "Set Can Extended Address To 0x" + Integer.toHexString(addr & 0xFF);
	}
	
	public int getCanExtendedAddr()
	{
		return addr;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
