/*
 * Carries one type value in a request preset to the methodName "QueryServiceRecord".
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryServiceRecord".
 */
public class QueryServiceRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * A plain string with no enforced set of values; null until set.
     */
    private String type;

    public QueryServiceRecordRequest() {
        super();
        setMethodName("QueryServiceRecord");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
