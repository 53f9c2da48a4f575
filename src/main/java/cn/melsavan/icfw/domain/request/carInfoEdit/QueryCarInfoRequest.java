/*
 * Request carrying a car id, a plate number, a VIN and a type, all as text, with the method name
 * set at construction.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarInfo".
 */
public class QueryCarInfoRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * All four fields can be set together. Nothing here picks which identifier wins or requires
     * any of them.
     */
    private String carId;
    private String type;
    private String plateNumber;
    private String vin;

    public QueryCarInfoRequest() {
        super();
        setMethodName("QueryCarInfo");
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
}
