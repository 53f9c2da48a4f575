/*
 * Response wrapping a single AppointmentData, which is null until one of the two setters runs.
 */
package cn.melsavan.icfw.domain.response;

public class QueryProductAppointmentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private AppointmentData productAppointment;

	/**
	 * Writes the same field as setProductAppointment, so either call works and the later one wins.
	 */
	public void setData(AppointmentData productAppointmentData) {
		this.productAppointment = productAppointmentData;
	}

	public AppointmentData getProductAppointment() {
		return productAppointment;
	}

	public void setProductAppointment(AppointmentData productAppointment) {
		this.productAppointment = productAppointment;
	}
}
