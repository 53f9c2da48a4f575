/*
 * Response carrying one AppointmentData that stays null until set; setData and
 * setMaintanceAppointment both write the same field, so the later call wins.
 */
package cn.melsavan.icfw.domain.response;

public class QueryMaintainAppointmentResponse extends BaseResponse{
	
	private static final long serialVersionUID = 1L;
	private AppointmentData maintanceAppointment;
	
	public void setData(AppointmentData appointmentData) {
		this.maintanceAppointment = appointmentData;
	}

	public AppointmentData getMaintanceAppointment() {
		return maintanceAppointment;
	}

	public void setMaintanceAppointment(AppointmentData maintanceAppointment) {
		this.maintanceAppointment = maintanceAppointment;
	}
	

}
