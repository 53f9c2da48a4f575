/*
 * Holds a fleetId and a time value in a request preset to the methodName "QueryFleetNoticeList".
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryFleetNoticeList".
 */
public class QueryFleetNoticeListRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String fleetId;
    /**
     * time is a string, so its format is neither parsed nor checked here; it stays null until set.
     */
    private String time;

    public QueryFleetNoticeListRequest() {
        super();
        setMethodName("QueryFleetNoticeList");
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
