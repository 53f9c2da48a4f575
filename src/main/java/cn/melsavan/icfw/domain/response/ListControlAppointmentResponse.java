/*
 * Wraps a list of ControlAppointmentData entries. It is null until setDatas is called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.ControlAppointmentData;

import java.util.List;

public class ListControlAppointmentResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private List<ControlAppointmentData> datas;

	public ListControlAppointmentResponse() {

	}

	public List<ControlAppointmentData> getDatas() {
		return datas;
	}

	public void setDatas(List<ControlAppointmentData> datas) {
		this.datas = datas;
	}
	
	
}
