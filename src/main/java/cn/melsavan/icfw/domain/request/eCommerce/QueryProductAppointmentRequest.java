/*
 * Asks whether one product supports appointments, using the method name QueryProductAppointment.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车上架是否支持预约
 *
 */
public class QueryProductAppointmentRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty string rather than null, so getProductId returns a non-null value unless
	 * null is set explicitly.
	 */
	private String productId="";

	public QueryProductAppointmentRequest() {
		setMethodName("QueryProductAppointment");
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
