/*
 * Has no fields of its own; the constructor only presets the methodName to "ListInsurance", so a
 * new instance needs nothing else set here.
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListInsurance".
 */
public class ListInsuranceRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public ListInsuranceRequest() {
        super();
        setMethodName("ListInsurance");
    }
}
