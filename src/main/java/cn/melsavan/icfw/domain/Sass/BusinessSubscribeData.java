/*
 * Carries a single code value in a plain bean; it stays null until set.
 */
package cn.melsavan.icfw.domain.Sass;

public class BusinessSubscribeData {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
