/*
 * Wraps the "AT IB" command, whose argument comes from an ISOBaudRateType constant; the constant
 * is kept for getISOBaudRateType, and its enum name is used in getName.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.ISO;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.ISOBaudRateType;

public class SetISOBaudRateCommand extends ObdProtocolCommand {

	/**
	 * Both constructors overwrite this default right after super returns, so a finished instance
	 * always holds the constant it was built or copied with.
	 */
	private ISOBaudRateType type = ISOBaudRateType.BAUD_RATE_10400;
	
	public SetISOBaudRateCommand(SetISOBaudRateCommand other) 
	{
		super(other);
		this.type = other.type;
	}
	
	public SetISOBaudRateCommand(ISOBaudRateType value) 
	{
		// A null value throws a NullPointerException here, before the superclass constructor runs.
		super("AT IB " + value.getValue());
		this.type = value;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set ISO Baud Rate To " + type.name();
	}
	
	public ISOBaudRateType getISOBaudRateType()
	{
		return type;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
	
}
