/*
 * Carries one productId in a request preset to the methodName "QueryRepairAppointment".
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryRepairAppointment".
 */
public class QueryRepairAppointmentRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setProductId runs; the string is kept unchanged, with no checks.
     */
    private String productId;

    public QueryRepairAppointmentRequest() {
        super();
        setMethodName("QueryRepairAppointment");
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
