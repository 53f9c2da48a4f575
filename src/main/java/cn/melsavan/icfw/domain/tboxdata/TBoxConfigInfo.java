/*
 * Holds TBox configuration values: the network endpoint, the plate, and the SIM and ECU
 * identifiers, tagged as TBoxConfigInfo.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxConfigInfo extends TBoxCommonData {
	private String IP; // tbox ip
	/**
	 * The port is kept as a string, so any numeric use must parse it and handle a non-numeric
	 * value.
	 */
	private String Port; // tbox port
	private String Plate; // tbox 车牌

	private String sim_numer; // sim numer
	private String Ecu_Number; // ecu number
	private String Ecu_Mode; // ecu mode

	/**
	 * Tags the object so that code holding a TBoxCommonData can branch on msgeType before casting.
	 */
	public TBoxConfigInfo() {
		msgeType = TBoxDataDefine.TBoxDataType.TBoxConfigInfo;
	}

	public String getSim_numer() {
		return sim_numer;
	}

	public void setSim_numer(String sim_numer) {
		this.sim_numer = sim_numer;
	}

	public String getEcu_Number() {
		return Ecu_Number;
	}

	public void setEcu_Number(String ecu_Number) {
		Ecu_Number = ecu_Number;
	}

	public String getEcu_Mode() {
		return Ecu_Mode;
	}

	public void setEcu_Mode(String ecu_Mode) {
		Ecu_Mode = ecu_Mode;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(String port) {
		Port = port;
	}

	public String getPlate() {
		return Plate;
	}

	public void setPlate(String plate) {
		Plate = plate;
	}
}
