/*
 * Carries one id in a request preset to the methodName "QueryMemberRescueRecord"; the id is null
 * until setId runs.
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryMemberRescueRecord".
 */
public class QueryMemberRescueRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String id;

    public QueryMemberRescueRecordRequest() {
        super();
        setMethodName("QueryMemberRescueRecord");
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the value as given, with no trimming or checking.
     */
    public void setId(String id) {
        this.id = id;
    }
}
