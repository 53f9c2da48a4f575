/*
 * Response holding a single AppointmentData, left null until setData or setReplacementAppointment
 * stores one.
 */
package cn.melsavan.icfw.domain.response;

public class QueryReplacementAppointmentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private AppointmentData replacementAppointment;

	/**
	 * Same effect as setReplacementAppointment; calling both overwrites the first value with the
	 * second.
	 */
	public void setData(AppointmentData replacementAppointmentData) {
		this.replacementAppointment = replacementAppointmentData;
	}

	public AppointmentData getReplacementAppointment() {
		return replacementAppointment;
	}

	public void setReplacementAppointment(AppointmentData replacementAppointment) {
		this.replacementAppointment = replacementAppointment;
	}
}
