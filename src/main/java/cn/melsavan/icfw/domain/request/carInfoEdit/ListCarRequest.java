/*
 * Asks for the car list; it has no fields of its own, only the method name ListCar set in the
 * constructor.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取车辆列表请求消息结构体
 */
public class ListCarRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public ListCarRequest() {
        this.setMethodName("ListCar");
    }
}
