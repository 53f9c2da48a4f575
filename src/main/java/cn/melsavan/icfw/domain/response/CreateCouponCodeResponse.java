package cn.melsavan.icfw.domain.response;

/**
 * create coupon code result
 */
public class CreateCouponCodeResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

	
	
}
