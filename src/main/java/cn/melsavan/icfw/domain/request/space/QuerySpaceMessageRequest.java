/*
 * Request message for a "QuerySpaceMessage" call with a begin time, a count and a last time, all
 * kept as strings that stay null until set.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QuerySpaceMessage".
 */
public class QuerySpaceMessageRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String beginTime;
    private String count;
    /**
     * Held beside beginTime with no ordering or format check between the two in this class.
     */
    private String lastTime;

    public QuerySpaceMessageRequest() {
        super();
        setMethodName("QuerySpaceMessage");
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

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
