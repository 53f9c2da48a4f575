/*
 * Wraps an AppointmentData in a request preset to the methodName "CreateTestAppointment".
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;

/**
 * 请求消息结构体, methodName "CreateTestAppointment".
 */
public class CreateTestAppointmentRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private AppointmentData testAppointment;

    public CreateTestAppointmentRequest() {
        super();
        setMethodName("CreateTestAppointment");
    }

    public AppointmentData getTestAppointment() {
        return testAppointment;
    }

    /**
     * Stores the caller's object itself rather than a copy, so later edits to it reach this
     * request; null is accepted.
     */
    public void setTestAppointment(AppointmentData testAppointment) {
        this.testAppointment = testAppointment;
    }
}
