/*
 * Asks for the applications of one car; the constructor presets the method name ListCarApply, and
 * carId stays null until setCarId is called.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车辆申请信息列表请求消息结构体
 */
public class ListCarApplyRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private String carId;

    public ListCarApplyRequest() {
        this.setMethodName("ListCarApply");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
