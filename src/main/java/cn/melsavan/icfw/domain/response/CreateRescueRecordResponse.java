package cn.melsavan.icfw.domain.response;

/**
 * 创建救援记录
 *
 */
public class CreateRescueRecordResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

}
