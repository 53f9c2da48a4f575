package cn.melsavan.icfw.domain.response;

/**
 * 车终端管理接口返回数据
 */
public class CarTerminalUnbindingResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

}
