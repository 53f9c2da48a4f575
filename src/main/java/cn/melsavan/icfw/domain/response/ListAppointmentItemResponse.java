/*
 * Holds a list of AppointmentItemData entries, null until set.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class ListAppointmentItemResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<AppointmentItemData> appointmentItems;

	public ListAppointmentItemResponse(){
		
	}

	/**
	 * setData and setRepairItems both write appointmentItems, so whichever runs last decides what
	 * getRepairItems returns.
	 */
	public void setData(List<AppointmentItemData> appointmentItems) {
		this.appointmentItems = appointmentItems;
	}

	public List<AppointmentItemData> getRepairItems() {
		return appointmentItems;
	}

	public void setRepairItems(List<AppointmentItemData> appointmentItems) {
		this.appointmentItems = appointmentItems;
	}
	
	
}
