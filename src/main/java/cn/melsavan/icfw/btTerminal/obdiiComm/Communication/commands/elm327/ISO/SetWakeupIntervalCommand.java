/*
 * Wraps the "AT SW" command with one interval byte, stored raw for getWakeupInterval and masked
 * again in getName.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.ISO;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetWakeupIntervalCommand extends ObdProtocolCommand {
	private int interval = 0;
	
	public SetWakeupIntervalCommand(int interval)
	{
		// The value is reduced to its low byte, so interval 0x1C8 sends "AT SW c8" and getName
		// shows 0xc8, while getWakeupInterval returns 0x1C8.
		super("AT SW " + Integer.toHexString(interval & 0xFF));
		this.interval = interval;
	}
	
	public SetWakeupIntervalCommand(SetWakeupIntervalCommand other) 
	{
		super(other);
		this.interval = other.interval;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set Wakeup Interval To 0x" + Integer.toHexString(interval & 0xFF);
	}
	
	public int getWakeupInterval()
	{
		return this.interval;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
