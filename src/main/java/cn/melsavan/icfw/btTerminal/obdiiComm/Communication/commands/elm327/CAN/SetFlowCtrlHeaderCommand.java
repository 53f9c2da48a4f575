/*
 * Wraps the "AT FC SH" command with an int header value, which is kept unmasked for
 * getFlowCtrlHeader and echoed by getName.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetFlowCtrlHeaderCommand extends ObdProtocolCommand{
	private int header = 0;
	
	public SetFlowCtrlHeaderCommand(int header)
	{
		// Masking with 0xFFFFFFFF changes nothing, so the whole int is sent in lowercase hex
		// without padding: header 0x7E0 sends "AT FC SH 7e0".
		super("AT FC SH " + Integer.toHexString(header & 0xFFFFFFFF));
		this.header = header;
	}
	
	public SetFlowCtrlHeaderCommand(SetFlowCtrlHeaderCommand other) 
	{
		super(other);
		this.header = other.header;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set Flow Control Header To 0x" + Integer.toHexString(header & 0xFFFFFFFF);
	}
	
	public int getFlowCtrlHeader()
	{
		return header;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
