/*
 * Wraps the "AT CRA" command with a whole int filter value, kept unchanged for
 * getCanRecvAddrFilter, and returns the reply text as is.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetCanRecvAddrFiltersCommand extends ObdProtocolCommand {
	private int recvAddrFilter = 0;
	
	public SetCanRecvAddrFiltersCommand(int recvAddrFilter)
	{
		// The 0xFFFFFFFF mask leaves every bit of an int in place, so the full value is printed in
		// lowercase hex: 0x7E8 gives "AT CRA 7e8", and -1 gives "AT CRA ffffffff".
		super("AT CRA " + Integer.toHexString(recvAddrFilter & 0xFFFFFFFF));
		this.recvAddrFilter = recvAddrFilter;
	}
	
	public SetCanRecvAddrFiltersCommand(SetCanRecvAddrFiltersCommand other) 
	{
		super(other);
		this.recvAddrFilter = other.recvAddrFilter;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set Can Receive Address Filter To 0x" + Integer.toHexString(recvAddrFilter & 0xFFFFFFFF);
	}
	
	public int getCanRecvAddrFilter()
	{
		return recvAddrFilter;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
