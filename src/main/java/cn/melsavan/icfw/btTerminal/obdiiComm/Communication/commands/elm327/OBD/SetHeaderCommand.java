/*
 * Builds an "AT SH" command from a header value masked to 24 bits and printed as unpadded
 * lowercase hex. The unmasked value is kept for getHeader.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetHeaderCommand extends ObdProtocolCommand{

	private int header = 0;
	
	public SetHeaderCommand(int header)
	{
		// For example, 0x7E0 gives "AT SH 7e0", and -1 is masked to 0xffffff and gives "AT SH
		// ffffff".
		super("AT SH " + Integer.toHexString(0xffffff & header));
		this.header = header;
	}
	
	public SetHeaderCommand(final SetHeaderCommand com)
	{
		super(com);
		this.header = com.header;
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
		return "Set Header To 0x" + Integer.toHexString(0xffffff & header); 
	}

	/**
	 * Returns the value as passed, so it differs from the sent text when bits above the low 24 are
	 * set.
	 */
	public int getHeader()
	{
		return header;
	}
	
}
