/*
 * Holds a type and an orderId in a request preset to the methodName "CreateSignedOrder".
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CreateSignedOrder".
 */
public class CreateSignedOrderRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * Stays null until setOrderId runs; the string is passed on as set, without checks.
     */
    private String orderId;

    public CreateSignedOrderRequest() {
        super();
        setMethodName("CreateSignedOrder");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
