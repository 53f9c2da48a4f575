/*
 * Request message for an "InputTerminalSn" call: a terminal serial string plus the car id, brand,
 * series and type it is entered for.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "InputTerminalSn".
 */
public class InputTerminalSnRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * The serial is kept as text with no length or character check, so leading zeros survive
     * because it is never treated as a number.
     */
    private String sn;
    private String carId;
    /**
     * Brand, series and type are three separate strings, and no consistency check links them.
     */
    private String carBrand;
    private String carSeries;
    private String carType;

    public InputTerminalSnRequest() {
        super();
        setMethodName("InputTerminalSn");
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
