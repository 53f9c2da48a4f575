/*
 * Wraps the "AT SD" command, appending the caller's data string to the command text exactly as
 * given.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetFlowCtrlDataCommand extends ObdProtocolCommand {
	private String data = "";
	
	public SetFlowCtrlDataCommand(SetFlowCtrlDataCommand other) 
	{
		super(other);
		this.data = other.data;
	}
	
	public SetFlowCtrlDataCommand(String data) 
	{
		// Nothing checks or reformats the data here, and string concatenation turns a null
		// argument into "AT SD null"; getName shows the same text.
		super("AT SD " + data);
		this.data = data;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set Flow Control Data To " + data;
	}
	
	public String getFlowCtrlData()
	{
		return data;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
