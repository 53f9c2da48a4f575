/*
 * Builds the "AT PB" command text from two byte-sized settings and keeps the raw values so callers
 * can read them back after the command is sent.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class ConfigProtocolBCommand extends ObdProtocolCommand {
	private int options = 0;
	private int baudRate = 0;
	
	public ConfigProtocolBCommand(int options, int baudRate)
	{
		// Each value is cut to its low byte and printed as lowercase hex without padding, so
		// options 0x1A5 and baud rate 0x0A give "AT PB a5 a", while the fields keep 0x1A5 and
		// 0x0A.
		super("AT PB " + Integer.toHexString(options & 0xFF) + " " + Integer.toHexString(baudRate & 0xFF));
		this.options = options;
		this.baudRate = baudRate;
	}
	
	public ConfigProtocolBCommand(ConfigProtocolBCommand other) 
	{
		super(other);
		this.options = other.options;
		this.baudRate = other.baudRate;
	}
	
	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Config Protocol B Options To 0x" + Integer.toHexString(options & 0xFF) + " BaudRate To 0x" + Integer.toHexString(baudRate & 0xFF);
	}
	
	public int getProtocolBOptions()
	{
		return this.options;
	}
	
	public int getProtocolBBaudRate()
	{
		return this.baudRate;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
