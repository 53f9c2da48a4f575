/*
 * Builds the adapter command "AT JTM" followed by the chosen J1939TimerMultiplierType's value. It
 * keeps that type for the getter and for a label built from its name. The field starts as
 * MULTIPLIER_1, but both constructors overwrite it.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.J1939;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.J1939TimerMultiplierType;

public class SetTimerMultiplierCommand extends ObdProtocolCommand{

	private J1939TimerMultiplierType type = J1939TimerMultiplierType.MULTIPLIER_1;
	
	public SetTimerMultiplierCommand(SetTimerMultiplierCommand com)
	{
		// Delegates the base part to super(com), then copies the multiplier type from the source
		// command.
		super(com);
		this.type = com.type;
	}
	
	public SetTimerMultiplierCommand(final J1939TimerMultiplierType type)
	{
		// A null type throws NullPointerException at getValue(), before the field is assigned.
		super("AT JTM" + type.getValue());
		this.type = type; 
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
		return "Set Timer Multiplier To " + type.name();
	}

	public J1939TimerMultiplierType getTimerMultiplierType()
	{
		return type;
	}
	
}
