/*
 * Response wrapping one AppointmentData, null until a setter stores it.
 */
package cn.melsavan.icfw.domain.response;

public class QueryTestAppointmentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private AppointmentData testAppointment;

	/**
	 * Stores into the same field as setTestAppointment, so the two are interchangeable.
	 */
	public void setData(AppointmentData testAppointmentData) {
		this.testAppointment = testAppointmentData;
	}

	public AppointmentData getTestAppointment() {
		return testAppointment;
	}

	public void setTestAppointment(AppointmentData testAppointment) {
		this.testAppointment = testAppointment;
	}
}
