/*
 * Request holding an order id and a type string on top of the base ids. The constructor sets its
 * method name.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 请求消息结构体, methodName "QueryPaymentState".
 */
public class QueryPaymentStateRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Text id passed through as given, with no format check.
     */
    private String orderId;
    private String type;

    public QueryPaymentStateRequest() {
        super();
        setMethodName("QueryPaymentState");
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
