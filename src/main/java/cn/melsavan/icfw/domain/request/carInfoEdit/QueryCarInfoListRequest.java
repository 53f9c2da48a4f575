/*
 * Request carrying plate number, VIN and type strings, with the method name set at construction.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarInfoList".
 */
public class QueryCarInfoListRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Plate number and VIN are independent and unchecked. Either or both may be null, and this
     * class does not require either one.
     */
    private String plateNumber;
    private String vin;
    private String type;

    public QueryCarInfoListRequest() {
        super();
        setMethodName("QueryCarInfoList");
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
