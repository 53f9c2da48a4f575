/*
 * Wraps the "AT CM" command with a full int mask value, which is stored unchanged for getMaskID;
 * results pass through getResult unformatted.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.CAN;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetMaskIDCommand extends ObdProtocolCommand {
	private int maskID = 0;
	
	public SetMaskIDCommand(int maskID)
	{
		// All 32 bits are printed as lowercase hex, so 0x7F0 sends "AT CM 7f0" and a negative mask
		// prints eight hex digits.
		super("AT CM " + Integer.toHexString(maskID & 0xFFFFFFFF));
		this.maskID = maskID;
	}
	
	public SetMaskIDCommand(SetMaskIDCommand other) 
	{
		super(other);
		this.maskID = other.maskID;
	}

	@Override
	public String getFormattedResult() 
	{
		return getResult();
	}

	@Override
	public String getName() 
	{
		return "Set The ID Mask To 0x" + Integer.toHexString(maskID & 0xFFFFFFFF);
	}
	
	public int getMaskID()
	{
		return maskID;
	}
	
	@Override
	public int getCommandPid() 
	{
		return 0;
	}
}
