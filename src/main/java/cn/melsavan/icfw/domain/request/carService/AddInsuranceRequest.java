/*
 * Wraps one InsuranceData object, imported from the response package, in a request preset to the
 * methodName "AddInsurance".
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.InsuranceData;

/**
 * 请求消息结构体, methodName "AddInsurance".
 */
public class AddInsuranceRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private InsuranceData insurance;

    public AddInsuranceRequest() {
        super();
        setMethodName("AddInsurance");
    }

    public InsuranceData getInsurance() {
        return insurance;
    }

    /**
     * Keeps the given reference rather than a copy; null is stored as is.
     */
    public void setInsurance(InsuranceData insurance) {
        this.insurance = insurance;
    }
}
