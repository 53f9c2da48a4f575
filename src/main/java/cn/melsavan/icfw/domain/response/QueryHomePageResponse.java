/*
 * Reuses every LoginResponse field unchanged and declares none of its own.
 */
package cn.melsavan.icfw.domain.response;

public class QueryHomePageResponse extends LoginResponse {
	private static final long serialVersionUID = 1L;
}
