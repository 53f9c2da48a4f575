package cn.melsavan.icfw.domain.response;

/**
 * store car control server return data
 *
 */
public class CarControlResponse extends BaseResponse {

	/**
	 * define a serialVersionUID by which the class is "bound"
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * store response data about identificationCode
	 */
	String identificationCode = "";

	/**
	 * get identificationCode
	 *
	 * @return
	 */
	public String getIdentificationCode() {
		// Defaults to "", so this returns null only if null was explicitly set.
		return identificationCode;
	}

	/**
	 * set identificationCode
	 *
	 * @param identificationCode
	 */
	public void setIdentificationCode(String identificationCode) {
		this.identificationCode = identificationCode;
	}

}
