/*
 * Holds a car id, a rescue unit and a location as plain strings, in a request preset to the
 * methodName "CreateRescueRecord". All three fields stay null until the caller sets them.
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CreateRescueRecord".
 */
public class CreateRescueRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    private String rescueUnit;
    private String location;

    /**
     * Every new instance already names its operation, so changing this literal changes which
     * operation all such requests name.
     */
    public CreateRescueRecordRequest() {
        super();
        setMethodName("CreateRescueRecord");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getRescueUnit() {
        return rescueUnit;
    }

    public void setRescueUnit(String rescueUnit) {
        this.rescueUnit = rescueUnit;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
