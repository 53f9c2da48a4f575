/*
 * Request carrying a car id, begin and end times, and a type, all as text, with the method name
 * set after base construction.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "DrivingStatistics".
 */
public class DrivingStatisticsRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    /**
     * Begin and end times are independent strings. Nothing here checks their format or that begin
     * comes before end, so the caller must supply both in a consistent form.
     */
    private String beginTime;
    private String endTime;
    private String type;

    public DrivingStatisticsRequest() {
        super();
        setMethodName("DrivingStatistics");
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
