package cn.melsavan.icfw.domain.response;

/**
 * 创建车主申请返回数据
 */
public class CreateCarApplyResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;
	
}
