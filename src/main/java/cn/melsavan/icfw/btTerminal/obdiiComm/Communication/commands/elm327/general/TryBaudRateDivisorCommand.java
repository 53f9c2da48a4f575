/*
 * Sends "AT BRD" with the low byte of the divisor in unpadded lowercase hex, and keeps the full
 * int for the label and getter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class TryBaudRateDivisorCommand extends ObdProtocolCommand{

	private int divisor = 0;
	
	public TryBaudRateDivisorCommand(int divisor)
	{
		// For example, 0x68 gives "AT BRD 68", 0x8 gives "AT BRD 8", and 0x168 is cut to "68".
		super("AT BRD " + Integer.toHexString(0xff & divisor));
		this.divisor = divisor;
	}
	
	public TryBaudRateDivisorCommand(final TryBaudRateDivisorCommand com)
	{
		super(com);
		this.divisor = com.divisor;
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
		return "Try Baud Rate Divisor 0x" + Integer.toHexString(0xff & divisor); 
	}

	/**
	 * Returns the unmasked divisor, which can differ from the byte that was sent.
	 */
	public int getTryBaudRateDivisor()
	{
		return divisor;
	}
	
}
