/*
 * Terminal fields with no accessors here; only macAddress starts non-null, as an empty string.
 */
package cn.melsavan.icfw.domain;

public class NativeTerminalData {
	private String userId;
	private String terminalNumber;
	private String typeId;
	private String type;
	private String macAddress = "";

}
