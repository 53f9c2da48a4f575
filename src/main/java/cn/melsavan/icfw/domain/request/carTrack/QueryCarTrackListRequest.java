/*
 * Holds a carId, a beginTime/endTime pair and a timeType in a request preset to the methodName
 * "QueryCarTrackList". Its fields match the merge track query exactly; only the methodName
 * differs.
 */
package cn.melsavan.icfw.domain.request.carTrack;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarTrackList".
 */
public class QueryCarTrackListRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    /**
     * beginTime and endTime are strings, so their format and order are not checked here. An end
     * earlier than the begin is passed on just as it was set.
     */
    private String beginTime;
    private String endTime;
    /**
     * timeType is stored unchanged and is null until set.
     */
    private String timeType;

    public QueryCarTrackListRequest() {
        super();
        setMethodName("QueryCarTrackList");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
