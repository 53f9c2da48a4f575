/*
 * Pairs a car id with its insurance data under the method name EditCarInsurance, which the
 * constructor presets. Both fields start non-null, as an empty carId and a fresh CarInsuranceData,
 * so reading them before any setter never yields null. A setter given null replaces that default.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.CarInsuranceData;

/**
 * 编辑车的保险信息请求消息结构体
 */
public class EditCarInsuranceRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId = "";
    private CarInsuranceData carInsuranceData = new CarInsuranceData();

    public EditCarInsuranceRequest() {
        this.setMethodName("EditCarInsurance");
    }


    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }


    public CarInsuranceData getCarInsuranceData() {
        return carInsuranceData;
    }

    public void setCarInsuranceData(CarInsuranceData carInsuranceData) {
        this.carInsuranceData = carInsuranceData;
    }

}
