/*
 * Asks for the most recent fault record of one car; the constructor presets the method name
 * QueryCarFaultRecordLatest, and the car is chosen only through carId.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 查询车的故障结果最近一条数据请求
 */
public class QueryCarFaultRecordLatestRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId;

    public QueryCarFaultRecordLatestRequest() {
        this.setMethodName("QueryCarFaultRecordLatest");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
