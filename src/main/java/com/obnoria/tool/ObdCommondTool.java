/*
 * Looks up AvailableCommandNames constants by their value string, scanning values() in declaration
 * order and returning the first match.
 */
package com.obnoria.tool;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;

public class ObdCommondTool {

	public static String LookUpCommand(String txt) {
		if (txt != null) {
			for (AvailableCommandNames item : AvailableCommandNames.values()) {
				if (item.getValue().equals(txt))
					return item.name();
			}
		}
		// Null or unmatched text yields an empty string here, while getAvailableCommandName yields
		// null.
		return "";
	}

	public static AvailableCommandNames getAvailableCommandName(String txt) {
		if (txt != null) {
			for (AvailableCommandNames item : AvailableCommandNames.values()) {
				if (item.getValue().equals(txt))
					return item;
			}
		}
		return null;
	}
}
