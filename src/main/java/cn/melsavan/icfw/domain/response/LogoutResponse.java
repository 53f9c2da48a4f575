/*
 * Response whose setData stores the given string as the inherited result code.
 */
package cn.melsavan.icfw.domain.response;

public class LogoutResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;


	public void setData(String string) {
		this.setResultCode(string);
	}

}
