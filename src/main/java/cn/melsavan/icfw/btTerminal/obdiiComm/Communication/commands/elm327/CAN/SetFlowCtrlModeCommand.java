/*
 * Wraps the "AT FC SM" command, which carries a single hex digit taken from the mode value.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetFlowCtrlModeCommand extends ObdProtocolCommand {
	private int mode = 0;
	
	public SetFlowCtrlModeCommand(int mode)
	{
		// Only the low four bits are sent, so mode 0x12 produces "AT FC SM 2" and getName shows
		// 0x2, while getFlowCtrlMode still returns 0x12.
		super("AT FC SM " + Integer.toHexString(mode & 0xF));
		this.mode = mode;
	}
	
	public SetFlowCtrlModeCommand(SetFlowCtrlModeCommand other) 
	{
		super(other);
		this.mode = other.mode;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set Flow Control Mode To 0x" + Integer.toHexString(mode & 0xF);
	}
	
	public int getFlowCtrlMode()
	{
		return mode;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
