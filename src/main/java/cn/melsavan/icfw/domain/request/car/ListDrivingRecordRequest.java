/*
 * Request carrying one car id, an index and count pair, and a begin time, all as strings.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListDrivingRecord".
 */
public class ListDrivingRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    /**
     * Index and count are text, so a count of 10 is set as "10"; nothing here checks that either
     * is numeric.
     */
    private String index;
    private String count;
    /**
     * Only a begin time exists here; this request has no end-time field.
     */
    private String beginTime;

    public ListDrivingRecordRequest() {
        super();
        setMethodName("ListDrivingRecord");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
}
