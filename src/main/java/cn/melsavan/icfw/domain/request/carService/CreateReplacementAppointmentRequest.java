/*
 * Wraps an AppointmentData in a request preset to the methodName "CreateReplacementAppointment".
 * Only the methodName and the field name set it apart from the product and test appointment
 * requests.
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;

/**
 * 请求消息结构体, methodName "CreateReplacementAppointment".
 */
public class CreateReplacementAppointmentRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private AppointmentData replacementAppointment;

    public CreateReplacementAppointmentRequest() {
        super();
        setMethodName("CreateReplacementAppointment");
    }

    public AppointmentData getReplacementAppointment() {
        return replacementAppointment;
    }

    /**
     * Keeps the reference as given, not a copy; null is accepted.
     */
    public void setReplacementAppointment(AppointmentData replacementAppointment) {
        this.replacementAppointment = replacementAppointment;
    }
}
