/*
 * Carries a payment result status as a String; no set of allowed values is checked here, so
 * callers compare it themselves.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryPaymentState 请求的响应消息结构体.
 */
public class QueryPaymentStateResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String resultStatus;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
