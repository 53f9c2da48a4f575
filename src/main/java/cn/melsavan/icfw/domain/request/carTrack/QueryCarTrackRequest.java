/*
 * Carries a trackId and a timeType in a request preset to the methodName "QueryCarTrack".
 */
package cn.melsavan.icfw.domain.request.carTrack;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarTrack".
 */
public class QueryCarTrackRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String trackId;
    /**
     * timeType also appears in the list and merge track queries, but here it pairs with a single
     * trackId instead of a time range.
     */
    private String timeType;

    public QueryCarTrackRequest() {
        super();
        setMethodName("QueryCarTrack");
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
