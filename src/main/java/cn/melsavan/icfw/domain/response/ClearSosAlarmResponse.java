package cn.melsavan.icfw.domain.response;

/**
 * Define ClearSosAlarmResponse
 */
public class ClearSosAlarmResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

	
	
}
