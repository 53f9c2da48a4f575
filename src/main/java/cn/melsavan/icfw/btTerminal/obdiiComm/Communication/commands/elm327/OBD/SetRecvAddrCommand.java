/*
 * Sends "AT SR" with the low byte of the address in unpadded lowercase hex, and keeps the full int
 * for getRecvAddr.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetRecvAddrCommand extends ObdProtocolCommand{

	private int addr = 0;
	
	public SetRecvAddrCommand(int addr)
	{
		// For example, 0xF1 gives "AT SR f1", 0x2F1 is cut to the same "f1", and 0x0A gives "a".
		super("AT SR " + Integer.toHexString(0xff & addr));
		this.addr = addr;
	}
	
	public SetRecvAddrCommand(final SetRecvAddrCommand com)
	{
		super(com);
		this.addr = com.addr;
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
		// Applies the same byte mask as the command, so the label matches the text that was sent.
		return "Set RecV Addr To 0x" + Integer.toHexString(0xff & addr); 
	}

	public int getRecvAddr()
	{
		return addr;
	}
	
}
