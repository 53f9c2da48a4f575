/*
 * Builds the adapter command "AT IFR" followed by the chosen J1850IFRType's value. It keeps that
 * type so getName can label the command and getJ1850IFRType can return it.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.J1850;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.J1850IFRType;

public class IFRCtrlCommand extends ObdProtocolCommand{
	
	private J1850IFRType type = J1850IFRType.AUTO;
	
	public IFRCtrlCommand(IFRCtrlCommand com)
	{
		super(com);
		this.type = com.type;
	}
	
	/**
	 * A null type throws NullPointerException at type.getValue(), before the field is set.
	 */
	public IFRCtrlCommand(final J1850IFRType type)
	{
		super("AT IFR" + type.getValue());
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
		// The label uses the type's name() rather than the getValue() text that was sent.
		return "IFR Ctrl " + type.name();
	}

	public J1850IFRType getJ1850IFRType()
	{
		return type;
	}
}
