/*
 * Holds a carId, a type and a beginTime/endTime pair, all as strings, in a request preset to the
 * methodName "ListCarBill".
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListCarBill".
 */
public class ListCarBillRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    private String type;
    /**
     * The time bounds are not parsed or compared here. Either may be left null, and an end earlier
     * than the begin is kept as set.
     */
    private String beginTime;
    private String endTime;

    public ListCarBillRequest() {
        super();
        setMethodName("ListCarBill");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
