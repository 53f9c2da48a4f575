/*
 * Sends mode 01 PID 1C, keeps the single data byte as a raw standard code, and maps that code to a
 * label when asked. performCalculations must run before the result getters report anything other
 * than the initial 0, which formats as NO_OBD_STANDARD.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

/**
 * Displays OBD standard the car is compliant with.
 * 
 */
public class ObdStandardsCommand extends ObdCommand {

	private int standard = 0;

	/**
	 * Default ctor.
	 */
	public ObdStandardsCommand() {
		super("01 1C");
	}

	/**
	 * Copy constructor.
	 * 
	 * @param other
	 *            a {@link ObdStandardsCommand} object.
	 */
	public ObdStandardsCommand(ObdStandardsCommand other) {
		super(other);
	}

	/** {@inheritDoc} */
	@Override
	protected void performCalculations() {

		// Index 2 skips the two response bytes that come before the data byte.
		standard = buffer.get(2).intValue();
	}

	/** {@inheritDoc} */
	@Override
	public String getFormattedResult() {
		String result = "";
		
		// Codes 1 to 17 each have their own label; for example, 6 gives EOBD.
		switch (standard) {
		case 1:
			result ="OBDII";
			break;	
		case 2:
			result ="OBD";
			break;	
		case 3:
			result ="OBD_AND_OBDII";
			break;	
		case 4:
			result ="OBDI";
			break;	
		case 5:
			result ="NO_OBD_COMPLIANT";
			break;	
		case 6:
			result ="EOBD";
			break;	
		case 7:
			result ="EOBD_AND_OBDII";
			break;	
		case 8:
			result ="EOBD_AND_OBD";
			break;	
		case 9:
			result ="EOBD_AND_OBD_AND_OBDII";
			break;	
		case 10:
			result ="JOBD";
			break;	
		case 11:
			result ="JOBD_AND_OBDII";
			break;	
		case 12:
			result ="JOBD_AND_EOBD";
			break;	
		case 13:
			result ="JOBD_AND_EOBD_AND_OBDII";
			break;	
		case 14:
			result ="EURO_IV_B1";
			break;	
		case 15:
			result ="EURO_V_B2";
			break;	
		case 16:
			result ="EURO_EEC_C";
			break;	
		case 17:
			result ="EMD";
			break;
		default:
			// Codes 18–250 share one label and 251–255 another. Any other value, such as 0, falls
			// through to NO_OBD_STANDARD.
			if(standard>=18 && standard<=250){
				result ="ISO_SAE_RECV";
			}else if(standard>=251 && standard<=255){
				result ="ISO_SAE_NOT_AVAILABLE";
			}else{
				result ="NO_OBD_STANDARD";
			}
			break;
		}
		
		return result;
	}

	@Override
	public String getCalculatedResult() {
		// Gives the raw code as decimal text, such as "6", not the label.
		return String.valueOf(standard);	
	}

	/**
	 * <p>
	 * getStandards.
	 * </p>
	 * 
	 * @return the raw OBD standard code.
	 */
	public int getStandards() {
		return standard;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return AvailableCommandNames.OBD_STANDARDS.getValue();
	}

	@Override
	public int getCommandPid() {
		// Mode 1 sits in the high digit and PID 0x1C in the low byte, matching the request string.
		return 0x11C;
	}
}
