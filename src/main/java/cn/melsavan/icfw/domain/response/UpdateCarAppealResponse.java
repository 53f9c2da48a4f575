/*
 * An empty subclass that carries only what BaseResponse itself defines.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateCarAppealResponse extends BaseResponse {
	
}
