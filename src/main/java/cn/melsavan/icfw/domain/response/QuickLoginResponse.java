/*
 * Adds nothing to LoginResponse, so a quick login returns exactly the shape of an ordinary login.
 */
package cn.melsavan.icfw.domain.response;

public class QuickLoginResponse extends LoginResponse{

	private static final long serialVersionUID = 1L;

}
