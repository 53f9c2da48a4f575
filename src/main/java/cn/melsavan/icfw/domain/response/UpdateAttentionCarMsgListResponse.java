/*
 * setData only stores the given code through the inherited setResultCode, unchanged.
 */
package cn.melsavan.icfw.domain.response;

public class UpdateAttentionCarMsgListResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public void setData(String code){
		setResultCode(code);
	}
}
