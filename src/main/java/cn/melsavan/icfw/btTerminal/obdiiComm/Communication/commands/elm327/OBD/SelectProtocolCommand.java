/*
 * Sets the adapter protocol by sending "AT SP" plus the chosen ObdProtocols value. The protocol is
 * kept so that getName and the copy constructor can report it or carry it over. The raw reply is
 * the formatted result, and the PID is 0 because this is no mode/PID request.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.OBD;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.ObdProtocols;
public class SelectProtocolCommand extends ObdProtocolCommand {

	private ObdProtocols protocol = ObdProtocols.AUTO;

	public SelectProtocolCommand(final ObdProtocols protocol)
	{
		super("AT SP " + protocol.getValue());
		this.protocol = protocol;
	}

	public ObdProtocols getProtocol()
	{
		return protocol;
	}

	public SelectProtocolCommand(final SelectProtocolCommand com)
	{
		super(com);
		this.protocol = com.protocol;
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
		return "Select Protocol " + protocol.name();
	}
}
