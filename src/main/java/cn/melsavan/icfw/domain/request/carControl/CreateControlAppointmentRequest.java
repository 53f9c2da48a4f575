/*
 * Wraps one ControlAppointmentData under the method name CreateControlAppointment, which the
 * constructor presets; data stays null until setData supplies the appointment, and getData returns
 * that same reference.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.domain.ControlAppointmentData;
import cn.melsavan.icfw.domain.request.BaseRequest;

public class CreateControlAppointmentRequest extends BaseRequest{
    private static final long serialVersionUID = 1L;
    private ControlAppointmentData data;

    public CreateControlAppointmentRequest() {
        this.setMethodName("CreateControlAppointment");
    }

    public ControlAppointmentData getData() {
        return data;
    }

    public void setData(ControlAppointmentData data) {
        this.data = data;
    }
}
