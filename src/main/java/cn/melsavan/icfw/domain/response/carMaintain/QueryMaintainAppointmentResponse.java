/*
 * Response wrapping a single maintenance appointment record.
 */
package cn.melsavan.icfw.domain.response.carMaintain;

import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.BaseResponse;

/**
 * 车辆保养预约信息响应
 */

public class QueryMaintainAppointmentResponse extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	
	private AppointmentData maintanceAppointment;

	/**
	 * Writes the same field as setMaintanceAppointment, so whichever setter runs last decides what
	 * getMaintanceAppointment returns.
	 */
	public void setData(AppointmentData mainAppt) {
		this.maintanceAppointment = mainAppt;
	}

	public AppointmentData getMaintanceAppointment() {
		return maintanceAppointment;
	}

	public void setMaintanceAppointment(AppointmentData maintanceAppointment) {
		this.maintanceAppointment = maintanceAppointment;
	}

}
