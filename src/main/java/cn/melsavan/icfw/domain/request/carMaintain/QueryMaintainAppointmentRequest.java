/*
 * Carries a productId and a carId in a request whose constructor presets the methodName to
 * "QueryMaintainAppointment", so callers only need to fill in the two identifiers.
 */
package cn.melsavan.icfw.domain.request.carMaintain;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryMaintainAppointment".
 */
public class QueryMaintainAppointmentRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Both ids are plain strings that stay null until their setters run, and they are stored
     * exactly as given.
     */
    private String productId;
    private String carId;

    public QueryMaintainAppointmentRequest() {
        super();
        setMethodName("QueryMaintainAppointment");
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
