/*
 * Sends "AT TA" with the low byte of the tester address in unpadded lowercase hex, and keeps the
 * full int for the label and getter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class SetTesterAddrCommand extends ObdProtocolCommand{

	private int addr = 0;
	
	public SetTesterAddrCommand(int addr)
	{
		// For example, 0xF1 gives "AT TA f1", and 0x100 masks to zero and gives "AT TA 0".
		super("AT TA " + Integer.toHexString(0xff & addr));
		this.addr = addr;
	}
	
	public SetTesterAddrCommand(final SetTesterAddrCommand com)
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
		return "Set Tester Addr To 0x" + Integer.toHexString(0xff & addr); 
	}

	/**
	 * Returns the unmasked value, so 0x100 comes back as 0x100 even though "0" was sent.
	 */
	public int getTesterAddr()
	{
		return addr;
	}
}
