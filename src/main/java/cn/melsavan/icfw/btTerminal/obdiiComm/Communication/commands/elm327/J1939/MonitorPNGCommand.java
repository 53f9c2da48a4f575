/*
 * Builds an "AT MP" command from a PNG number masked to 24 bits and an optional count masked to 4
 * bits, each written as unpadded lowercase hex. The unmasked values are kept for getName and the
 * getters.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.J1939;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class MonitorPNGCommand extends ObdProtocolCommand{

	public int png = 0;
	public int cnt = 0;
	
	public MonitorPNGCommand(int png)
	{
		// Only the low 24 bits are sent, so 0x1FEF00 gives "AT MP 1fef00" while 0x12FEF00 is cut
		// to "AT MP 2fef00".
		super("AT MP " + Integer.toHexString(png & 0xFFFFFF));
		this.png = png;
	}
	
	public MonitorPNGCommand(int png,int cnt)
	{
		// The count keeps only its low 4 bits, so a cnt of 0x12 is sent as "2".
		super("AT MP " + Integer.toHexString(png & 0xFFFFFF) + " " + Integer.toHexString(cnt & 0xF)); 
		this.png = png;
		this.cnt = cnt;
	}
	
	public MonitorPNGCommand(MonitorPNGCommand com)
	{
		super(com);
		this.png = com.png;
		this.cnt = com.cnt;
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
		// With the one-argument constructor cnt stays 0, so the label ends in "Count 0x0" although
		// no count was sent.
		return "Monitor For PNG Messages" + " 0x" + Integer.toHexString(png & 0xFFFFFF)
				+ " Count" + " 0x" + Integer.toHexString(cnt & 0xF);
	}

	public int getPNG()
	{
	  return png;	
	}
	
	public int getCnt()
	{
	  return cnt;	
	}
}
