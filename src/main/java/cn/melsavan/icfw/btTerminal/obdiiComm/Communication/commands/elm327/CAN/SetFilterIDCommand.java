/*
 * Wraps the "AT CF" command carrying a full int ID value, which getFilterID returns unchanged.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetFilterIDCommand extends ObdProtocolCommand {
	private int filterID = 0;
	
	public SetFilterIDCommand(int filterID)
	{
		// All 32 bits survive the mask, so the value is written in lowercase hex with no leading
		// zeros: 0x07E0 becomes "AT CF 7e0".
		super("AT CF " + Integer.toHexString(filterID & 0xFFFFFFFF));
		this.filterID = filterID;
	}
	
	public SetFilterIDCommand(SetFilterIDCommand other) 
	{
		super(other);
		this.filterID = other.filterID;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set The ID Filter To 0x" + Integer.toHexString(filterID & 0xFFFFFFFF);
	}
	
	public int getFilterID()
	{
		return filterID;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
