/*
 * Wraps an AppointmentData in a request preset to the methodName "CreateProductAppointment". The
 * same AppointmentData type also backs the replacement and test appointment requests.
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;

/**
 * 请求消息结构体, methodName "CreateProductAppointment".
 */
public class CreateProductAppointmentRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private AppointmentData productAppointment;

    public CreateProductAppointmentRequest() {
        super();
        setMethodName("CreateProductAppointment");
    }

    public AppointmentData getProductAppointment() {
        return productAppointment;
    }

    /**
     * Stores the caller's object, so edits made to it afterwards are seen here.
     */
    public void setProductAppointment(AppointmentData productAppointment) {
        this.productAppointment = productAppointment;
    }
}
