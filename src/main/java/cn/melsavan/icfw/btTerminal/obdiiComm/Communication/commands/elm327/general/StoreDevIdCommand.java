/*
 * Sends "AT @3 " followed by the given id text as is, with no masking or hex conversion. The id is
 * kept for the label and getter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.elm327.general;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdProtocolCommand;

public class StoreDevIdCommand extends ObdProtocolCommand{

	private String id = "";
	
	public StoreDevIdCommand(final StoreDevIdCommand com)
	{
		super(com);
		id = com.id;
	}
	
	public StoreDevIdCommand(String _id)
	{
		// Java string concatenation turns a null id into the text "null" here, so construction
		// does not throw.
		super("AT @3 " + _id);
		id = _id;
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
		// The id is appended directly after "To".
		return "Store Device ID To" + id;
	}

	public String getStoreDevId()
	{
		return id;
	}
}
