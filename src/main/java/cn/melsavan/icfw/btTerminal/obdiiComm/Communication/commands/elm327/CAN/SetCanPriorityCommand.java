/*
 * Wraps the "AT CP" command that sends one priority byte, and returns the reply unformatted.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetCanPriorityCommand extends ObdProtocolCommand {
	private int priority = 0;
	
	public SetCanPriorityCommand(int priority)
	{
		// Masking with 0xFF keeps only the low byte, so priority 0x118 sends "AT CP 18" and
		// getName shows 0x18, yet getCanPriority still returns 0x118.
		super("AT CP " + Integer.toHexString(priority & 0xFF));
		this.priority = priority;
	}
	
	public SetCanPriorityCommand(SetCanPriorityCommand other) 
	{
		super(other);
		this.priority = other.priority;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set Can Priority To 0x" + Integer.toHexString(priority & 0xFF);
	}
	
	public int getCanPriority()
	{
		return this.priority;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
