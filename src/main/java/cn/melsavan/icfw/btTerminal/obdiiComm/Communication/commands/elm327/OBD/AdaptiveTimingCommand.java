/*
 * Builds the "AT AT" command followed by the AdaptiveTimingType's value. It keeps the type so
 * getName and getAdaptiveTimingType report what was sent. Both constructors replace the AUTO1
 * initial value.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AdaptiveTimingType;

public class AdaptiveTimingCommand extends ObdProtocolCommand{

	private AdaptiveTimingType type = AdaptiveTimingType.AUTO1;
	
	public AdaptiveTimingCommand(AdaptiveTimingCommand com)
	{
		super(com);
		this.type = com.type;
	}
	
	public AdaptiveTimingCommand(final AdaptiveTimingType type)
	{
		// Passing null fails at type.getValue() with a NullPointerException.
		super("AT AT" + type.getValue());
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
		// The label shows the type's name(), not the value placed in the command text.
		return "Adaptive Timing " + type.name();
	}

	public AdaptiveTimingType getAdaptiveTimingType()
	{
		return type;
	}
	
}
