package cn.melsavan.icfw.domain.response;

/**
 * initialization CreateFleetNoticeResponse
 */
public class CreateFleetNoticeResponse extends BaseResponse {
	
	/**
	 * serializable id
	 */
	private static final long serialVersionUID = 1L;

}
