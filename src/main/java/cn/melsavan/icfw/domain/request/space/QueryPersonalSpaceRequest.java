/*
 * Request message for a "QueryPersonalSpace" call with a personal id, a begin time and a count.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryPersonalSpace".
 */
public class QueryPersonalSpaceRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String personalId;
    private String beginTime;
    /**
     * The count is a string, so a value like "20" is never parsed or bounded here; zero, negative
     * or non-numeric text is stored as given.
     */
    private String count;

    public QueryPersonalSpaceRequest() {
        super();
        setMethodName("QueryPersonalSpace");
    }

    public String getPersonalId() {
        return personalId;
    }

    public void setPersonalId(String personalId) {
        this.personalId = personalId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
