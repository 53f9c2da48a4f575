/*
 * Response type adding no fields of its own beyond BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

public class AddFriendResponse extends BaseResponse{

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

	
	
}
