/*
 * Response wrapping one AppointmentData; the field stays null until a setter assigns it.
 */
package cn.melsavan.icfw.domain.response;

public class QueryRepairAppointmentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private AppointmentData repairAppointment;

	/**
	 * Alias for setRepairAppointment: both store into the same field, so whichever runs last
	 * decides the value.
	 */
	public void setData(AppointmentData repairAppointmentData) {
		this.repairAppointment = repairAppointmentData;
	}

	public AppointmentData getRepairAppointment() {
		return repairAppointment;
	}

	public void setRepairAppointment(AppointmentData repairAppointment) {
		this.repairAppointment = repairAppointment;
	}
}
