/*
 * Holds one diagnostic trouble code record from the TBox. It is tagged with the TBoxCheckData
 * message type so that code holding a TBoxCommonData can tell this record apart from other TBox
 * messages.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxCheckData extends TBoxCommonData {
	/**
	 * All code fields are strings stored exactly as given; none is parsed or checked here.
	 */
	private String DTCM_ID;
	private String Description_China;
	private String PCode;
	/**
	 * The DTC_TYPE_* constants in TBoxDataDefine are strings, so compare this value to them with
	 * equals, not ==.
	 */
	private String DTC_TYPE;

	private String faultType;
	private String fmi;
	private String spn;

	/**
	 * Sets msgeType once. The field is public, so later code can still overwrite it.
	 */
	public TBoxCheckData() {
		msgeType = TBoxDataDefine.TBoxDataType.TBoxCheckData;
	}

	public String getDTCM_ID() {
		return DTCM_ID;
	}

	public void setDTCM_ID(String dTCM_ID) {
		this.DTCM_ID = dTCM_ID;
	}

	public String getDescription_China() {
		return Description_China;
	}

	public void setDescription_China(String description_China) {
		Description_China = description_China;
	}

	public String getPCode() {
		return PCode;
	}

	public void setPCode(String pCode) {
		PCode = pCode;
	}

	public String getFaultType() {
		return faultType;
	}

	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}

	public String getFmi() {
		return fmi;
	}

	public void setFmi(String fmi) {
		this.fmi = fmi;
	}

	public String getSpn() {
		return spn;
	}

	public void setSpn(String spn) {
		this.spn = spn;
	}

	public String getDTC_TYPE() {
		return DTC_TYPE;
	}

	public void setDTC_TYPE(String dTC_TYPE) {
		DTC_TYPE = dTC_TYPE;
	}
}
